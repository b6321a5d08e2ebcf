/*
 * Robolectric test of AlarmBroadcastReceiver. Each alarm is a broadcast with body, key and id
 * extras, and it should post a notification under that id showing the body. Tapping that
 * notification should open Stealth with the key as both action and type.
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmBroadcastReceiverTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager notifications =
			shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

	/**
	 * Broadcasts are delivered through the main looper, so it is idled here; otherwise nothing
	 * would be posted yet when the asserts run.
	 */
	private void alarm(Intent intent) {
		context.sendBroadcast(intent.setClass(context, AlarmBroadcastReceiver.class));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void alarmPostsNotificationUnderItsIdOpeningStealthWithKey() {
		alarm(new Intent().putExtra("body", "wake up").putExtra("key", "morning").putExtra("id", 7));
		alarm(new Intent().putExtra("body", "lunch").putExtra("key", "noon").putExtra("id", 8));

		// The ids 7 and 8 differ, so both notifications stay, and 7 is looked up directly.
		assertEquals(2, notifications.size());
		Notification notification = notifications.getNotification(7);
		assertEquals("wake up", shadowOf(notification).getContentText());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Stealth.class.getName(), tap.getComponent().getClassName());
		assertEquals("morning", tap.getAction());
		assertEquals("morning", tap.getType());
	}

	@Test
	public void alarmWithoutIdUsesZero() {
		// With no id extra the notification lands under 0, the int default.
		alarm(new Intent().putExtra("body", "no id").putExtra("key", "k"));
		assertEquals("no id", shadowOf(notifications.getNotification(0)).getContentText());
	}
}
