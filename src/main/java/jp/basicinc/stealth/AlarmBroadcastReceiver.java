/*
 * Turns a received broadcast into a status bar notification that opens the Stealth activity when
 * tapped. The text comes from the "body" extra, the "key" extra marks the launch intent, and the
 * "id" extra picks the notification slot.
 */
package jp.basicinc.stealth;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

public class AlarmBroadcastReceiver extends BroadcastReceiver {
	
	public AlarmBroadcastReceiver(){}

	@Override
	public void onReceive(Context context, Intent intent) {
		String body = intent.getStringExtra("body");
		String key = intent.getStringExtra("key");
		// A missing id falls back to 0. A later broadcast with the same id replaces the earlier
		// notification instead of adding another.
		int id = intent.getIntExtra("id", 0);

		NotificationManager notim = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// 押したら起動するintentの設定
		Intent launchIntent = new Intent(context.getApplicationContext(), Stealth.class);
		// Setting action and type to the key makes intents with different keys distinct for
		// PendingIntent matching. With request code 0, each key therefore gets its own
		// PendingIntent rather than reusing one.
		launchIntent.setAction(key);
		launchIntent.setType(key);
		PendingIntent pending = PendingIntent.getActivity(context, 0, launchIntent, 0);
		Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
		
		NotificationCompat.Builder n_builder = new NotificationCompat.Builder(context.getApplicationContext());
		n_builder.setContentIntent(pending);
		n_builder.setTicker(body);
		n_builder.setContentTitle(context.getString(R.string.app_name));
		n_builder.setContentText(body);
		n_builder.setSmallIcon(R.drawable.n_icon); 
		n_builder.setLargeIcon(largeIcon);
		n_builder.setWhen(System.currentTimeMillis());
		n_builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
		n_builder.setAutoCancel(true); 
		notim.notify(id, n_builder.build());
	}
}
