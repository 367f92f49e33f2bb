/*
 * Checks the settings screen: the frequency and version summaries, that a new frequency
 * reschedules the update alarm, and that unchecking top tags starts an update. That update then
 * stores only the followed tag's news. Update alarms are found in the shadow AlarmManager by the
 * action of each PendingIntent's saved intent. Opening screens and running the queued update use
 * helpers from ManagementScreensTest.
 */
package com.dorlatra.papers;

import static com.dorlatra.papers.ManagementScreensTest.fromDrawer;
import static com.dorlatra.papers.ManagementScreensTest.open;
import static com.dorlatra.papers.ManagementScreensTest.runQueuedUpdate;
import static com.dorlatra.papers.ManagementScreensTest.storedNews;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.activity.SettingsActivity;
import com.dorlatra.papers.android.activity.SettingsFragment;
import com.dorlatra.papers.android.broadcastreceiver.AlarmReceiver;
import com.dorlatra.papers.android.broadcastreceiver.UpdateInterval;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.List;

public class SettingsTest extends AppTestBase {

    /**
     * Update alarms are told apart from other scheduled alarms by this broadcast action.
     */
    static final String UPDATE_ALARM = "com.dorlatra.papers.android.broadcastreceiver.AlarmReceiver.ACTION_UPDATE_ALL_AND_NOTIFY_USER";

    static SettingsFragment settings(SettingsActivity activity) {
        // The fragment sits in the base_activity_body container of the platform FragmentManager,
        // not the support one.
        return (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.base_activity_body);
    }

    /** The repeat intervals of the update alarms now set. */
    static List<Long> updateAlarms() {
        List<Long> intervals = new ArrayList<>();
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Only alarms whose saved intent carries UPDATE_ALARM count. interval is their repeat
            // period in milliseconds.
            if (UPDATE_ALARM.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                intervals.add(alarm.interval);
            }
        }
        return intervals;
    }

    @Test
    public void settingsShowFrequencyAndVersionRescheduleAndStartUpdates() throws Exception {
        // The alarms the first run sets, at the default frequency.
        AlarmReceiver.getInstance().scheduleUpdates(Application.getInstance().getPreferences().getUpdateFrequency());
        // Drawer entry 3 is taken to open SettingsActivity.
        SettingsFragment fragment = settings(fromDrawer(3, SettingsActivity.class).get());
        ListPreference frequency = (ListPreference) fragment.findPreference("pref_UpdateFrequency");
        assertEquals("Every 8 hours", frequency.getSummary());
        assertEquals("1.0", fragment.findPreference("pref_Version").getSummary());

        // Assigning the value fires the preference's change handling. The single-element list
        // proves the 8-hour alarm was replaced by an hourly one, not joined by it.
        frequency.setValue("EVERY_HOUR");
        assertEquals("Every hour", frequency.getSummary());
        assertEquals(UpdateInterval.EVERY_HOUR, Application.getInstance().getPreferences().getUpdateFrequency());
        assertEquals(List.of(AlarmManager.INTERVAL_HOUR), updateAlarms());

        ((CheckBoxPreference) fragment.findPreference("pref_AlwaysIncludeTopTags")).setChecked(false);
        // Unchecking the box is enough to start the update service. Nothing else has started one
        // in this test.
        Intent update = shadowOf(app()).getNextStartedService();
        assertEquals(TagDetailsTest.UPDATE, update.getAction());
    }

    @Test
    public void withTopTagsOffTheStartedUpdateBringsOnlyFollowedNews() throws Exception {
        Application.getInstance().getDatabaseHolder().tagDao.addFavorite("Ferrari");
        // Following Ferrari queues an update of its own. It is cleared so the next service seen is
        // the one started by the setting.
        waitFor("follow's update queued", () -> shadowOf(app()).peekNextStartedService() != null);
        shadowOf(app()).clearStartedServices();
        SettingsActivity activity = open(SettingsActivity.class).get();
        CheckBoxPreference topTags = (CheckBoxPreference) settings(activity).findPreference("pref_AlwaysIncludeTopTags");
        assertTrue(topTags.isChecked());

        topTags.setChecked(false);
        // runQueuedUpdate runs the queued update and returns its action.
        assertEquals(TagDetailsTest.UPDATE, runQueuedUpdate());
        // Ferrari is no top tag; the top tags' news stay out.
        assertEquals(List.of(4105L, 4107L), storedNews("newsId"));
    }
}
