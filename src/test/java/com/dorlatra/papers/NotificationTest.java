/*
 * Starts BackgroundService's update-and-notify action three times and reads the results from the
 * shadow NotificationManager. The first run has an activity in the foreground. The second comes
 * after that activity is paused and stopped, with a one-minute interval. The third uses a two-day
 * interval. Each run is awaited until the service stops itself. Only the third is expected to
 * post, and it posts a single inbox-style notification of the news of the two followed tags.
 */
package com.dorlatra.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.service.BackgroundService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

/** Update and notify: one inbox notification of the news within the interval, unless none or in the foreground. */
public class NotificationTest extends AppTestBase {

    /**
     * A day in milliseconds: 24 × 3,600,000 = 86,400,000, so 2 * DAY is 172,800,000.
     */
    private static final long DAY = 24 * 3600000L;

    /**
     * Appending a constant name to this prefix gives the full intent action the service acts on.
     */
    private static final String ACTION = "com.dorlatra.papers.android.service.job.BackgroundAction.";

    private static ServiceController<BackgroundService> updateAndNotify(long interval) {
        Intent intent = new Intent(ACTION + "ACTION_UPDATE_AND_NOTIFY_USER", null, app(), BackgroundService.class)
                .putExtra("ARG_INTERVAL", interval);
        // create followed by startCommand(0, 1) runs onStartCommand once with start id 1. get
        // returns the service so its shadow can report self-stopping.
        return Robolectric.buildService(BackgroundService.class, intent).create().startCommand(0, 1);
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void inboxListsFiveTitlesAndTheRestUnlessNoNewsOrInForeground() throws Exception {
        // With top tags left out, only the news of the two favourites set here is counted.
        Application.getInstance().getPreferences().setAlwaysIncludeTopTags(false);
        Application.getInstance().getDatabaseHolder().tagDao.setFavorite("Formula 1", true);
        Application.getInstance().getDatabaseHolder().tagDao.setFavorite("Borsa", true);

        // A set-up activity that is not paused keeps the app in the foreground for the first run.
        ActivityController<Activity> shown = Robolectric.buildActivity(Activity.class).setup();
        final BackgroundService inForeground = updateAndNotify(2 * DAY).get();
        waitFor("the job in the foreground", () -> shadowOf(inForeground).isStoppedBySelf());
        // Even when nothing is shown, the run records its notification time in the default
        // preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).contains("internal_LatestNotificationTime"));
        assertTrue("no notification in the foreground", notifications().isEmpty());

        // Pausing and stopping the only activity puts the app in the background, so later runs may
        // notify.
        shown.pause().stop();
        // One minute is shorter than the age of any seeded news, so there is nothing to report.
        final BackgroundService noNews = updateAndNotify(60000L).get();
        waitFor("the job without news", () -> shadowOf(noNews).isStoppedBySelf());
        assertTrue("no notification without news in the interval", notifications().isEmpty());

        final BackgroundService news = updateAndNotify(2 * DAY).get();
        waitFor("the notification", () -> shadowOf(news).isStoppedBySelf());
        assertEquals(1, notifications().size());
        Bundle extras = notifications().get(0).extras;
        // 7 of the 9 news of Formula 1 and Borsa are under two days old.
        assertEquals("7 new stories about your topics", extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        CharSequence[] lines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        // Seven news but five lines: the remaining 7 − 5 = 2 appear in the summary text below.
        assertEquals(5, lines.length);
        assertEquals("Formula 1, prove libere: la Ferrari davanti a tutti", lines[0].toString());
        assertEquals("Borsa, Milano apre in calo con le banche", lines[1].toString());
        assertEquals("and 2 more", extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
    }
}
