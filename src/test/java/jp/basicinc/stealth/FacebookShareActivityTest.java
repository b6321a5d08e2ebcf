/*
 * Robolectric tests of FacebookShareActivity running against the Facebook stubs. open starts the
 * activity with status and url extras and keeps the dialog it shows. share idles the main looper
 * so the stub Request's callback runs, then joins the stub's 'Request' log lines, so an empty
 * string means nothing was posted. The tests cover a first tap posting nothing, a second tap
 * posting to the feed or as a photo, a post failing for lack of network, and cancel.
 */
package jp.basicinc.stealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookShareActivityTest {
	private Activity activity;
	private Dialog dialog;

	private void open(Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), FacebookShareActivity.class)
				.putExtra("FACEBOOK_STATUS", "status").putExtra("FACEBOOK_URL", "url");
		activity = Robolectric.buildActivity(FacebookShareActivity.class, intent).setup().get();
		dialog = ShadowDialog.getLatestDialog();
	}

	/** Taps share and returns what the requests logged. */
	private String share() {
		// Clearing the log first limits the result to this tap.
		ShadowLog.clear();
		dialog.findViewById(R.id.btn_facebook_share).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder posted = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Request")) {
			posted.append(item.msg);
		}
		return posted.toString();
	}

	@Test
	public void firstShareAsksForPublishPermissionThenPostsEditedStatus() {
		open(new Intent());
		assertTrue(dialog.isShowing());
		EditText edtMessage = (EditText) dialog.findViewById(R.id.edt_facebook_message);
		// The message box starts as the status and url extras joined by one space.
		assertEquals("status url", edtMessage.getText().toString());

		// The first tap posts nothing and leaves the dialog up; only a later tap reaches a
		// Request.
		assertEquals("", share());
		assertTrue(dialog.isShowing());

		edtMessage.setText("edited");
		String posted = share();
		assertTrue(posted, posted.startsWith("POST me/feed") && posted.contains("message=edited"));
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void photoIsUploadedWithMessageParameter() {
		open(new Intent().putExtra("FACEBOOK_PHOTO", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		// The first tap posts nothing, so the photo test taps twice and checks only the second
		// result.
		share();
		String posted = share();
		assertTrue(posted, posted.startsWith("POST me/photos") && posted.contains("message=status url"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void failedShareIsToldAndKeepsDialog() {
		open(new Intent());
		share();
		// With no active network the stub Request fails with 'No network connection'. The activity
		// then shows that as a toast, keeps the dialog and does not finish. The earlier share call
		// gets the first, non-posting tap out of the way.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("", share());
		assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void cancelClosesDialogAndFinishes() {
		open(new Intent());
		dialog.findViewById(R.id.btn_facebook_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}
}
