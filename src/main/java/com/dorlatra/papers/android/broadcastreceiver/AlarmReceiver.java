/*
 * Schedules and handles the app's repeating alarms for data updates and purging. scheduleUpdates
 * sets one alarm, or three daily ones, for the chosen interval. schedulePurge sets an hourly purge
 * alarm, and cancelAlarms removes the update alarms by rebuilding the same PendingIntents. When an
 * alarm's broadcast arrives, onReceive turns its action into one or two BackgroundService starts.
 * The configured flag lives only in memory, in the shared static instance, so it reads false again
 * after the process restarts.
 */
package com.dorlatra.papers.android.broadcastreceiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorlatra.app.net.NetworkUtils;
import com.dorlatra.papers.android.service.BackgroundService;

import java.util.Calendar;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Shared instance through which the other receivers schedule alarms and check the configured
     * flag.
     */
    private static AlarmReceiver instance = new AlarmReceiver();

    public static AlarmReceiver getInstance() {
        return instance;
    }

    /**
     * Seeded with the current time; used only to pick the minute, second and millisecond within an
     * alarm hour.
     */
    private static final Random random = new Random(System.currentTimeMillis());

    private final String tag = "AlarmReceiver";

    private boolean configured = false;

    public AlarmReceiver() {}

    /**
     * Moves the calendar to the given hour of its current day with a random minute, second and
     * millisecond, so for hour 13 a run might give 13:42:07.315.
     */
    private void setHourOfDay(Calendar calendar, int hour) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, random.nextInt(60));
        calendar.set(Calendar.SECOND, random.nextInt(60));
        calendar.set(Calendar.MILLISECOND, random.nextInt(1000));
    }

    public void scheduleUpdates(UpdateInterval interval) {
        AlarmManager alarmManager = (AlarmManager) com.dorlatra.papers.android.Application.getInstance().getSystemService(Context.ALARM_SERVICE);

        // Each case uses its own request code (0, 4, then 1 to 3), so its PendingIntent is
        // distinct, and FLAG_UPDATE_CURRENT only refreshes the ARG_INTERVAL extra of an alarm with
        // the same code. NEVER matches no case, so no alarm is set for it.
        switch(interval) {
            case EVERY_HOUR:
                Intent intent = new Intent("com.dorlatra.papers.android.broadcastreceiver.AlarmReceiver.ACTION_UPDATE_ALL_AND_NOTIFY_USER");
                intent.putExtra("ARG_INTERVAL", AlarmManager.INTERVAL_HOUR);
                // An elapsed-realtime trigger of 0 is already past, so the first alarm is due at
                // once; because it does not wake the device, it waits until the device is awake.
                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, 0, AlarmManager.INTERVAL_HOUR, PendingIntent.getBroadcast(com.dorlatra.papers.android.Application.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                break;
            case EVERY_3_HOURS:
                intent = new Intent("com.dorlatra.papers.android.broadcastreceiver.AlarmReceiver.ACTION_UPDATE_ALL_AND_NOTIFY_USER");
                intent.putExtra("ARG_INTERVAL", AlarmManager.INTERVAL_HOUR * 3);
                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, 0, AlarmManager.INTERVAL_HOUR * 3, PendingIntent.getBroadcast(com.dorlatra.papers.android.Application.getInstance(), 4, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                break;
            case EVERY_8_HOURS:
                // three daily alarms at 8, 13 and 20 o'clock, each at a random minute and second
                intent = new Intent("com.dorlatra.papers.android.broadcastreceiver.AlarmReceiver.ACTION_UPDATE_ALL_AND_NOTIFY_USER");
                intent.putExtra("ARG_INTERVAL", AlarmManager.INTERVAL_HOUR * 8);
                // All three trigger times fall on the current day; a time that has already passed
                // is due at once and then repeats daily.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                setHourOfDay(calendar, 8);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(com.dorlatra.papers.android.Application.getInstance(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                setHourOfDay(calendar, 13);
                pendingIntent = PendingIntent.getBroadcast(com.dorlatra.papers.android.Application.getInstance(), 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                setHourOfDay(calendar, 20);
                pendingIntent = PendingIntent.getBroadcast(com.dorlatra.papers.android.Application.getInstance(), 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                break;
        }

        Log.d(tag, "Alarm configured");
        configured = true;
    }

    public void schedulePurge() {
        AlarmManager alarmManager = (AlarmManager) com.dorlatra.papers.android.Application.getInstance().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("com.dorlatra.papers.android.broadcastreceiver.AlarmReceiver.ACTION_PURGE_OLD_DATA");
        // Uses the wakeup clock, so the hourly purge can wake the device; it starts from boot time
        // 0, so the first purge is due at once.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0, AlarmManager.INTERVAL_HOUR * 1, PendingIntent.getBroadcast(com.dorlatra.papers.android.Application.getInstance(), 5, intent, 0));
    }

    public void cancelAlarms() {
        AlarmManager alarmManager = (AlarmManager) com.dorlatra.papers.android.Application.getInstance().getSystemService(Context.ALARM_SERVICE);
        // Cancelling works because PendingIntents match on action and request code and do not
        // compare extras, so this intent without ARG_INTERVAL still finds the alarms that were set
        // with it.
        Intent intent = new Intent("com.dorlatra.papers.android.broadcastreceiver.AlarmReceiver.ACTION_UPDATE_ALL_AND_NOTIFY_USER");
        alarmManager.cancel(PendingIntent.getBroadcast(com.dorlatra.papers.android.Application.getInstance(), 0, intent, 0));
        alarmManager.cancel(PendingIntent.getBroadcast(com.dorlatra.papers.android.Application.getInstance(), 4, intent, 0));
        alarmManager.cancel(PendingIntent.getBroadcast(com.dorlatra.papers.android.Application.getInstance(), 1, intent, 0));
        alarmManager.cancel(PendingIntent.getBroadcast(com.dorlatra.papers.android.Application.getInstance(), 2, intent, 0));
        alarmManager.cancel(PendingIntent.getBroadcast(com.dorlatra.papers.android.Application.getInstance(), 3, intent, 0));
        Log.d(tag, "Canceled Alarm");
        configured = false;
    }

    /**
     * True after scheduleUpdates and until cancelAlarms; BootReceiver schedules only while this is
     * false.
     */
    public boolean isConfigured() {
        return configured;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch(intent.getAction()) {
            case "com.dorlatra.papers.android.broadcastreceiver.AlarmReceiver.ACTION_UPDATE_ALL_AND_NOTIFY_USER":
                // Without a network the alarm is ignored, and no work is queued for later.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Log.d(tag, "Invoke background service to notify the user");
                    context.startService(new Intent("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE_TAGS", null, context, BackgroundService.class));
                    Intent notifyAction = new Intent("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE_AND_NOTIFY_USER", null, context, BackgroundService.class);
                    // Passes on the alarm's interval, which defaults to one hour when the
                    // broadcast carries none.
                    notifyAction.putExtra("ARG_INTERVAL", intent.getLongExtra("ARG_INTERVAL", AlarmManager.INTERVAL_HOUR));
                    context.startService(notifyAction);
                }
                break;
            case "com.dorlatra.papers.android.broadcastreceiver.AlarmReceiver.ACTION_PURGE_OLD_DATA":
                context.startService(new Intent("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_PRUNE_DATA", null, context, BackgroundService.class));
        }
    }
}
