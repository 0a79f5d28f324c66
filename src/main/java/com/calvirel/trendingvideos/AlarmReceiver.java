/*
 * Turns each alarm broadcast into a local notification. onReceive wraps a launch of CatSelection
 * in a PendingIntent, buildLocalNotification fills a builder with a randomly chosen message from
 * text, and the result is posted through NotificationHelper's manager. The same ALARM_TYPE_RTC
 * value serves as both request code and notification id, so each alarm replaces the previous
 * notification instead of adding another.
 */
package com.calvirel.trendingvideos;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.app.NotificationCompat;

import com.calvirel.trendingvideos.newversion.CatSelection;

import java.util.Random;

public class AlarmReceiver  extends BroadcastReceiver {
    /**
     * Candidate notification bodies. The index is drawn over text.length, so entries can be added
     * or removed without other changes.
     */
    String[] text = {"Enjoy! 200 New videos added...",
            "Really! 150 Exciting videos here...",
            "Ohh! New hot videos added...",
            "Hurry! Have fun with amazing videos"};
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intentToRepeat = new Intent(context, CatSelection.class);
        //set flag to restart/relaunch the app
        intentToRepeat.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //Pending intent to handle launch of Activity in intent above
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, NotificationHelper.ALARM_TYPE_RTC, intentToRepeat, PendingIntent.FLAG_UPDATE_CURRENT);
        //Build notification
        Notification repeatedNotification = buildLocalNotification(context, pendingIntent).build();
        //Send local notification
        NotificationHelper.getNotificationManager(context).notify(
                NotificationHelper.ALARM_TYPE_RTC, repeatedNotification);

    }

    public NotificationCompat.Builder buildLocalNotification(Context context, PendingIntent pendingIntent) {
        // With four messages, nextInt(4) returns 0 to 3, giving one uniform pick per notification.
        int randomIndex = new Random().nextInt(text.length);
        // The cast is needed because the inherited setters return the base builder type.
        // Auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = (NotificationCompat.Builder) new NotificationCompat.Builder(context)
                .setContentIntent(pendingIntent)
                .setContentText(text[randomIndex])
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.laughlogo))
                .setSmallIcon(R.drawable.laughlogo)
                .setContentTitle("Trending Videos")
                .setAutoCancel(true);
        return builder;
    }
}
