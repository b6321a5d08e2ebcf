/*
 * Launcher activity: onCreate builds the ad controller and a GFIcons strip, makes the strip the
 * whole content view, then asks GCMRegistrar for a push registration. onResume and onPause pass on
 * to the strip's resume and stop.
 */
package jp.basicinc.stealth;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gcm.GCMRegistrar;

import jp.basicinc.gamefeat.android.sdk.view.GameFeatAppController;

/**
 * The launcher: shows the icon ad strip and registers for push messages.
 */
public class Stealth extends Activity {
	public GameFeatAppController gfAppController;
	static String pushToken;
	private GFIcons gfIcons;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gfAppController = new GameFeatAppController();
		gfIcons = new GFIcons(this);
		setContentView(gfIcons);
		GCMRegistrar.register(this, GCMIntentService.SENDER_ID);
	}

	@Override
	protected void onResume() {
		super.onResume();
		gfIcons.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		gfIcons.stop();
	}

	/**
	 * The token is kept in a static field, so every instance of the activity shares it and it
	 * outlives activity re-creation.
	 */
	public static void setPushToken(String token) {
		pushToken = token;
	}
}
