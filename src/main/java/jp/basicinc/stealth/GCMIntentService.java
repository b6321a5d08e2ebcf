/*
 * Handles Google Cloud Messaging callbacks. Registration hands the registration id to
 * Stealth.setPushToken, and each incoming message becomes a status bar notification that opens the
 * Stealth activity. Messages are dropped when the "is_token" preference has been stored as false.
 * Errors and unregistration are only logged.
 */
package jp.basicinc.stealth;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {
	/**
	 * The handler is created when the service is constructed, which happens on the main thread, so
	 * runnables posted to it run there.
	 */
	Handler handler = new Handler();

    /**
     * Passed to the base class constructor as the sender id used for registration.
     */
    static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    public GCMIntentService() {
        super(SENDER_ID);
    }

    @Override
    protected void onError(Context context, String errorId) {
        Log.d(getPackageName(), "onError : " + errorId);
    }
    
	@Override
	protected void onMessage(Context context, Intent intent) {
		// プッシュ受信トークンがない場合は受け付けない
    	Log.d(context.getPackageName(), "*************onMessage");
		SharedPreferences prefs = context.getSharedPreferences("stealth_token_flg", Context.MODE_PRIVATE);
		// Defaults to true, so pushes are shown until something stores false under this key.
		boolean flg = prefs.getBoolean("is_token", true);
		if(!flg) {
			Log.d(context.getPackageName(), "*************NO PUSH");
			return;
		}
		Log.d(context.getPackageName(), "*************YES PUSh!!!!!");
		String message = intent.getStringExtra("message");
		// ステータスバーに表示
		NotificationManager notim = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		Intent launchIntent = new Intent(getApplication(),Stealth.class);
    	PendingIntent pending = PendingIntent.getActivity(this,0,launchIntent,0);
    	NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
		builder.setContentIntent(pending);
		builder.setTicker(message);
		builder.setSmallIcon(R.drawable.icon_small); 
		builder.setContentTitle(getString(R.string.app_name));
		builder.setContentText(message);
		final Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		builder.setLargeIcon(largeIcon);
		builder.setWhen(System.currentTimeMillis());
		builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
		builder.setAutoCancel(true); 
		Notification notif = builder.build();
		// The notification id is a fixed resource id, so each new message replaces the previous
		// notification instead of stacking.
		notim.notify(R.string.app_name, notif);
	}

    @Override
    protected void onRegistered(Context context, final String regid) {

        Log.d(getPackageName(), " ********* onRegistered");
        // onRegistered runs on the service's worker thread. The id is passed through the
        // main-thread handler, so setPushToken runs on the main thread.
        Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
		        handler.post(new Runnable() {
					
					@Override
					public void run() {
				        Stealth.setPushToken(regid);
					}
				});										
			}
		});
        t.start();
    }

    @Override
    protected void onUnregistered(Context context, String regid) {
        Log.d(getPackageName(), "onUnregistered : " + regid);
    }
}
