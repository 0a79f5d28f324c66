/*
 * Schedules a wall-clock alarm that repeats every day and broadcasts to AlarmReceiver. It also
 * turns on AlarmBootReceiver, which calls the scheduler again with empty strings after a reboot,
 * so the 8:00 default applies. Every scheduling call builds the same PendingIntent, so a new
 * schedule replaces the earlier alarm instead of adding a second one.
 */
package com.calvirel.trendingvideos;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Calendar;

/**
 * Schedules the daily reminder that AlarmReceiver posts
 */
public class NotificationHelper {
    /**
     * Request code of the alarm's PendingIntent; the same code and intent let each call replace
     * the alarm already set.
     */
    public static final int ALARM_TYPE_RTC = 100;

    /*
     * Daily alarm at hour:min (8:00 when empty), broadcast to AlarmReceiver
     */
    public static void scheduleRepeatingRTCNotification(Context context, String hour, String min) {
        Calendar calendar = Calendar.getInstance();
        // An empty string selects 8:00; any other text must parse as an integer, otherwise
        // parseInt throws NumberFormatException.
        calendar.set(Calendar.HOUR_OF_DAY, hour.isEmpty() ? 8 : Integer.parseInt(hour));
        calendar.set(Calendar.MINUTE, min.isEmpty() ? 0 : Integer.parseInt(min));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Called at 9:30 with empty strings, 8:00 today is already past, so the first alarm goes
        // to 8:00 tomorrow.
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent alarmIntentRTC = PendingIntent.getBroadcast(context, ALARM_TYPE_RTC, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManagerRTC = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManagerRTC.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntentRTC);
    }

    public static void enableBootReceiver(Context context) {
        ComponentName receiver = new ComponentName(context, AlarmBootReceiver.class);
        context.getPackageManager().setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
