/*
 * Posts a local notification when an alarm broadcast arrives, taking its text and numeric id from
 * the intent extras. First it reads a private preferences store keyed by that id; if the stored
 * flag is true it cancels that id instead of posting. Tapping the notification opens
 * UnityPlayerActivity. Any exception is caught and reported with a short toast.
 */
package com.Zenroro.Story.Games.Royal.Affair;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

public class AlarmReceiver extends BroadcastReceiver  {
	NotificationManager nm;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		try{
			Log.v("Unity","  stigla notifikacija");
			Bundle bundle = intent.getExtras();
			String message = bundle.getString("alarm_message");
			// getInt returns 0 when the key is absent, so such alarms all use notification id 0.
			int idNotification = bundle.getInt("idNotification");


			Log.v("Unity","  stigla notifikacija" + message);

			nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

			Resources resources = context.getResources();

			final String FRIENDLY_NAME = "Royal Story";
			final String CHANNEL_ID = "royal_story";
			String mainActivityContextTitle = resources.getString(R.string.app_name);


			SharedPreferences settings = context.getSharedPreferences("notifikacijaCancel", Context.MODE_PRIVATE);
			// The key is the id as a decimal string, e.g. id 7 reads key "7"; a missing entry
			// defaults to false, so the notification is posted.
			boolean notifikacijaOtkazana = settings.getBoolean(Integer.toString(idNotification),false);

			if (notifikacijaOtkazana==false)
			{

				Intent notificationIntent = new Intent(context, UnityPlayerActivity.class);
				// Reuse the running activity instead of stacking a new one
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
				//create the notification
				NotificationCompat.Builder builder;
				builder = new NotificationCompat.Builder(context);


				// Channels exist only from API 26; re-creating the same channel id on each alarm
				// leaves the existing channel in place.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
					NotificationChannel mChannel;
					mChannel = new NotificationChannel(CHANNEL_ID, FRIENDLY_NAME, NotificationManager.IMPORTANCE_DEFAULT);
					mChannel.setDescription("Royal Story channel.");
					nm.createNotificationChannel(mChannel);
					builder.setChannelId(CHANNEL_ID);
				}
						builder.setContentIntent(contentIntent)
						.setSmallIcon(R.drawable.ic_notification)
						.setTicker(message)
						.setWhen(System.currentTimeMillis())
						.setAutoCancel(true)
						.setContentTitle(mainActivityContextTitle)
						.setContentText(message)
						.setVibrate(new long[]{0, 200, 50, 200, 50, 200})
						.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
						.setLights(Color.BLUE, 1000, 1000);
				
				Notification notification=builder.build();
				// Posting with an id already on screen replaces that earlier notification.
				nm.notify(idNotification, notification);
			}
			else
			{
				// A cancelled id also removes any notification with that id that is already shown.
				nm.cancel(idNotification);
			}


			Log.v("Unity","ZAvrseno  stigla notifikacija" + message);



		} catch (Exception e) {
			// A null bundle from an intent without extras also ends up here.
			Toast.makeText(context, "There was an error somewhere, but we still received an alarm",
					Toast.LENGTH_SHORT).show();

			e.printStackTrace();
		}
	}
}
