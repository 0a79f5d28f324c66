package com.calvirel.trendingvideos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Schedules the daily reminder again after a reboot
 */
public class AlarmBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Empty hour and minute mean the default time of 8:00.
        NotificationHelper.scheduleRepeatingRTCNotification(context, "", "");
    }
}
