/*
 * Robolectric test that runs Stealth through setup and then pause. While resumed, the GFIcons
 * content view is visible with three children, each with a background. After pause the strip is
 * invisible and the backgrounds are gone, and the REGISTRATION service has been started on
 * GCMIntentService.
 */
package jp.basicinc.stealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StealthTest {
	@Test
	public void startShowsIconStripWhileResumedAndRegistersForPush() {
		ActivityController<Stealth> controller = Robolectric.buildActivity(Stealth.class).setup();
		Stealth activity = controller.get();
		GFIcons strip = (GFIcons) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(3, strip.getChildCount());
		assertEquals(View.VISIBLE, strip.getVisibility());
		for (int i = 0; i < 3; i++) {
			assertNotNull(strip.getChildAt(i).getBackground());
		}

		controller.pause();
		assertEquals(View.INVISIBLE, strip.getVisibility());
		for (int i = 0; i < 3; i++) {
			// The backgrounds come from the GameFeatAppController stub, which colours icon views
			// while ads run and sets them to null when they stop.
			assertNull(strip.getChildAt(i).getBackground());
		}

		// The GCMRegistrar stub sends a random registration id, so only its presence is checked.
		Intent registration = shadowOf(activity).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTRATION", registration.getAction());
		assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
		assertNotNull(registration.getStringExtra("registration_id"));
	}
}
