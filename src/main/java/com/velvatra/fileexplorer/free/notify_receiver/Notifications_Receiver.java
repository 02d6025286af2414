/*
 * Posts a notification on every broadcast this receiver gets, ignoring the intent's contents. The
 * notification's text is always "Storage Almost Full", and tapping it opens MainActivity.
 */
package com.velvatra.fileexplorer.free.notify_receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.velvatra.fileexplorer.free.R;
import com.velvatra.fileexplorer.free.all_activities.MainActivity;

public class Notifications_Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("Notify", "Working:" + System.currentTimeMillis() + ":");
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent mainIntent = new Intent(context, MainActivity.class);
        // If MainActivity is already in the task, CLEAR_TOP finishes the activities above it
        // instead of stacking a new copy on top.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT reuses any existing PendingIntent with request code 100 and updates
        // its extras, rather than creating another one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 100, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The notification id is fixed, so each broadcast replaces the earlier notification
        // instead of adding a second one.
        int requestID = 100;

        // setAutoCancel removes the notification once the user taps it.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.drawable.appicon)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText("Storage Almost Full")
                        .setAutoCancel(true);

        Notification notification = mBuilder.build();
        mNotificationManager.notify(requestID, notification);
    }
}
