/*
 * Checks the alarms AlarmReceiver sets, through Robolectric's shadow AlarmManager: what a boot
 * broadcast schedules, the type, repeat, interval extra and request codes for each UpdateInterval,
 * and which BackgroundService jobs a fired alarm queues. Alarms are told apart by the action of
 * the intent saved in their PendingIntent. Queued jobs are read from the shadow application's
 * started-service queue, which each read drains.
 */
package com.dorlatra.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dorlatra.papers.android.broadcastreceiver.AlarmReceiver;
import com.dorlatra.papers.android.broadcastreceiver.UpdateInterval;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmsTest extends AppTestBase {

    /**
     * Prefix of every job action; startedJobs strips it to keep the short name.
     */
    static final String JOB = "com.dorlatra.papers.android.service.job.BackgroundAction.";
    static final String UPDATE_ALARM = "com.dorlatra.papers.android.broadcastreceiver.AlarmReceiver.ACTION_UPDATE_ALL_AND_NOTIFY_USER";
    static final long HOUR = AlarmManager.INTERVAL_HOUR;

    private static AlarmManager alarms() {
        return (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
    }

    private static List<ScheduledAlarm> alarmsFor(String action) {
        List<ScheduledAlarm> found = new ArrayList<>();
        for (ScheduledAlarm a : shadowOf(alarms()).getScheduledAlarms()) {
            // Matches on the saved intent's action, so update alarms with different request codes
            // are all found.
            if (shadowOf(a.operation).getSavedIntent().getAction().equals(action)) {
                found.add(a);
            }
        }
        return found;
    }

    /** Actions of the service start commands the app queued, in order (ARG_INTERVAL after each). */
    private static List<String> startedJobs() {
        List<String> jobs = new ArrayList<>();
        Intent i;
        // Each call removes the start it returns, so the list holds only starts since the last
        // drain.
        while ((i = shadowOf(app()).getNextStartedService()) != null) {
            // An ARG_INTERVAL of 3 * HOUR shows as " 3h"; a start without the extra keeps the bare
            // name.
            jobs.add(i.getAction().substring(JOB.length())
                    + (i.hasExtra("ARG_INTERVAL") ? " " + i.getLongExtra("ARG_INTERVAL", 0) / HOUR + "h" : ""));
        }
        return jobs;
    }

    private static void fire(ScheduledAlarm alarm) {
        shadowOf(alarms()).fireAlarm(alarm);
        // Idling the main looper lets the receiver run before the caller reads the queued jobs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootSchedulesTheStoredIntervalAndThePurgeWhoseAlarmStartsThePrune() {
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling lets the boot receiver handle the broadcast before the alarms are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The default interval is every 8 hours: daily alarms at 8, 13 and 20 o'clock.
        List<Integer> hours = new ArrayList<>();
        for (ScheduledAlarm a : alarmsFor(UPDATE_ALARM)) {
            assertEquals(AlarmManager.RTC_WAKEUP, a.type);
            assertEquals(AlarmManager.INTERVAL_DAY, a.interval);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(a.triggerAtTime);
            hours.add(at.get(Calendar.HOUR_OF_DAY));
        }
        // Sorted so the check does not depend on the order the shadow lists the alarms in.
        hours.sort(null);
        assertEquals(List.of(8, 13, 20), hours);

        List<ScheduledAlarm> purge = alarmsFor("com.dorlatra.papers.android.broadcastreceiver.AlarmReceiver.ACTION_PURGE_OLD_DATA");
        assertEquals(1, purge.size());
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, purge.get(0).type);
        assertEquals(HOUR, purge.get(0).interval);
        // Firing the purge alarm checks that it starts the prune job and no update.
        fire(purge.get(0));
        assertEquals(List.of("ACTION_PRUNE_DATA"), startedJobs());
    }

    @Test
    public void eachIntervalHasItsAlarmsAndCancelLeavesOnlyThePurge() {
        AlarmReceiver receiver = AlarmReceiver.getInstance();
        // The purge alarm is set once, up front; the last check of each row counts it to show that
        // cancelAlarms leaves it in place.
        receiver.schedulePurge();
        Object[][] expected = {
            // interval, alarm type, repeat, ARG_INTERVAL, request codes
            {UpdateInterval.EVERY_HOUR, AlarmManager.ELAPSED_REALTIME, HOUR, HOUR, List.of(0)},
            {UpdateInterval.EVERY_3_HOURS, AlarmManager.ELAPSED_REALTIME, 3 * HOUR, 3 * HOUR, List.of(4)},
            {UpdateInterval.EVERY_8_HOURS, AlarmManager.RTC_WAKEUP, AlarmManager.INTERVAL_DAY, 8 * HOUR, List.of(1, 2, 3)},
            {UpdateInterval.NEVER, null, null, null, List.of()},
        };
        for (Object[] e : expected) {
            // Rows run in order on the same receiver, each starting from the state the previous
            // cancel left.
            receiver.scheduleUpdates((UpdateInterval) e[0]);
            List<Integer> codes = new ArrayList<>();
            for (ScheduledAlarm a : alarmsFor(UPDATE_ALARM)) {
                assertEquals(e[0] + " type", e[1], a.type);
                assertEquals(e[0] + " repeat", e[2], a.interval);
                // The extra defaults to 0, so a missing ARG_INTERVAL fails every row except NEVER,
                // whose loop body never runs.
                assertEquals(e[0] + " interval arg", e[3], shadowOf(a.operation).getSavedIntent().getLongExtra("ARG_INTERVAL", 0));
                codes.add(shadowOf(a.operation).getRequestCode());
            }
            codes.sort(null);
            // EVERY_8_HOURS sets three daily alarms with codes 1, 2 and 3; NEVER must leave an
            // empty list.
            assertEquals(e[0] + " request codes", e[4], codes);

            receiver.cancelAlarms(); // then the next interval, as a settings change does
            assertEquals(e[0] + " after cancel", 0, alarmsFor(UPDATE_ALARM).size());
            assertEquals(1, shadowOf(alarms()).getScheduledAlarms().size());
        }
    }

    @Test
    public void updateAlarmStartsTheTagAndNotifyJobsOnlyWithANetwork() {
        AlarmReceiver.getInstance().scheduleUpdates(UpdateInterval.EVERY_3_HOURS);
        // EVERY_3_HOURS sets a single update alarm, so the first one found is the one to fire.
        fire(alarmsFor(UPDATE_ALARM).get(0));
        assertEquals(List.of("ACTION_UPDATE_TAGS", "ACTION_UPDATE_AND_NOTIFY_USER 3h"), startedJobs());

        // An update alarm without its interval notifies the news of the last hour.
        app().sendBroadcast(new Intent(UPDATE_ALARM));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ACTION_UPDATE_TAGS", "ACTION_UPDATE_AND_NOTIFY_USER 1h"), startedJobs());

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the fired alarm must queue no job at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        fire(alarmsFor(UPDATE_ALARM).get(0));
        assertNull(shadowOf(app()).getNextStartedService());
    }
}
