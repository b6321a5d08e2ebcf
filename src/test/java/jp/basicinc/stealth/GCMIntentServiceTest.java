/*
 * Robolectric tests of GCMIntentService. Each test feeds the service one intent, idles all loopers
 * and then destroys the service. The tests check three things: a registration id ends up in
 * Stealth.pushToken; pushed messages share one notification under the id R.string.app_name with
 * title Stealth; and a push is dropped when 'is_token' in the 'stealth_token_flg' preferences is
 * false.
 */
package jp.basicinc.stealth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager notifications =
			shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

	/** Starts the service with the intent and waits for its worker thread to handle it. */
	private void start(Intent intent) {
		// startCommand(0, 1) passes flags 0 and start id 1; the IntentService then queues the
		// intent for its worker looper, which the loop below idles.
		ServiceController<GCMIntentService> service = Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			shadowOf(looper).idle();
		}
		service.destroy();
	}

	private static Intent push(String message) {
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message);
	}

	@Test
	public void registrationHandsTokenToStealthOnMainThread() throws InterruptedException {
		start(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "token-1"));
		// The token reaches Stealth on the main thread, possibly after the worker finishes. The
		// test therefore polls up to 500 times, sleeping 10 ms and idling the main looper each
		// round, which gives about five seconds.
		for (int i = 0; i < 500 && !"token-1".equals(Stealth.pushToken); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("token-1", Stealth.pushToken);
	}

	@Test
	public void pushMessagePostsNotificationThatNextPushReplaces() {
		start(push("first"));
		start(push("second"));

		// Both pushes use the same notification id, so the count stays one and the text is the
		// later message.
		assertEquals(1, notifications.size());
		Notification notification = notifications.getNotification(R.string.app_name);
		assertEquals("Stealth", shadowOf(notification).getContentTitle());
		assertEquals("second", shadowOf(notification).getContentText());
		assertEquals(Stealth.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void pushIsDroppedWhenTokenFlagIsOff() {
		context.getSharedPreferences("stealth_token_flg", Context.MODE_PRIVATE).edit().putBoolean("is_token", false).commit();
		start(push("hidden"));
		assertEquals(0, notifications.size());
	}
}
