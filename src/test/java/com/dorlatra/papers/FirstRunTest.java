/*
 * Walks the app's first start under Robolectric: MainActivity from the launcher finishes and leads
 * to HelpActivity's tutorial, then to FirstRunActivity, whose update must complete before
 * MainActivity stays open. Robolectric does not launch started activities here. next() takes the
 * next intent an activity started, checks its target, and the test builds the following activity
 * from it. A second test points the papers.server property at a closed port to force a failure,
 * then retries. A third checks the tutorial's switch, country list and exit once the first run is
 * done.
 */
package com.dorlatra.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.activity.FirstRunActivity;
import com.dorlatra.papers.android.activity.HelpActivity;
import com.dorlatra.papers.android.activity.MainActivity;
import com.dorlatra.papers.android.db.DatabaseHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;

public class FirstRunTest extends AppTestBase {

    /** Launcher → 8-page tutorial → first-run update (tags, news) → main screen. */
    @Test
    public void tutorialThenFirstRunUpdateOpensMainScreen() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // On a first run the main screen finishes at once and starts the tutorial instead.
        assertTrue(main.isFinishing());

        ActivityController<HelpActivity> help = Robolectric.buildActivity(HelpActivity.class,
                next(main, HelpActivity.class)).setup();
        ViewPager pager = help.get().findViewById(R.id.pager);
        View exit = help.get().findViewById(R.id.exit_help);
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals("YOUR TIMELINE", ((TextView) page(help, 0).findViewById(R.id.title)).getText());
        // The exit button stays hidden on each page before the last; the loop moves forward one
        // page at a time.
        for (int i = 1; i < 8; i++) {
            assertEquals(View.GONE, exit.getVisibility());
            show(pager, i);
        }
        assertEquals(View.VISIBLE, exit.getVisibility());
        // On a fresh install the switch starts on.
        assertTrue(((SwitchCompat) page(help, 7).findViewById(R.id.always_follow_top_tags_switch)).isChecked());
        exit.performClick();
        assertTrue(help.get().isFinishing());
        // Taking the tutorial through pause, stop and destroy runs its lifecycle callbacks before
        // the first-run screen is built.
        help.pause().stop().destroy();

        FirstRunActivity firstRun = Robolectric.buildActivity(FirstRunActivity.class,
                next(help.get(), FirstRunActivity.class)).setup().get();
        runStartedServices();
        waitFor("first-run update", firstRun::isFinishing);

        Intent toMain = next(firstRun, MainActivity.class);
        assertFalse(Application.getInstance().getPreferences().isFirstRun());
        DatabaseHolder db = Application.getInstance().getDatabaseHolder();
        // The first-run update stores 8 tags and some news, and schedules at least one alarm.
        assertEquals(8, count(db.tagDao.getTagsByFrequency()));
        assertTrue(count(db.newsDao.queryNewsSince(0)) > 0);
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        assertFalse(shadowOf(alarms).getScheduledAlarms().isEmpty());
        // With the first-run flag cleared, the main screen no longer finishes.
        assertFalse(Robolectric.buildActivity(MainActivity.class, toMain).setup().get().isFinishing());
    }

    /** First-run failure: the retry button shows when the server can't be reached; retry works. */
    @Test
    public void failedFirstRunShowsRetryAndRetryCompletes() throws Exception {
        String serverUrl = System.getProperty("papers.server");
        int closedPort;
        // Port 0 binds a free port; once the socket closes, nothing in the test listens there, so
        // connections to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("papers.server", "http://127.0.0.1:" + closedPort);
        FirstRunActivity firstRun;
        View retry;
        try {
            firstRun = Robolectric.buildActivity(FirstRunActivity.class).setup().get();
            retry = firstRun.findViewById(R.id.tryAgain);
            assertEquals(View.INVISIBLE, retry.getVisibility());
            runStartedServices();
            waitFor("retry button", () -> retry.getVisibility() == View.VISIBLE);
        } finally {
            // Restored in finally and before the retry, so the retry reaches the working server.
            System.setProperty("papers.server", serverUrl);
        }
        assertEquals(app().getString(R.string.firstTimeRunErrorAlert),
                ((TextView) firstRun.findViewById(R.id.alert)).getText().toString());
        assertEquals(View.INVISIBLE, firstRun.findViewById(R.id.progressLoader).getVisibility());
        assertFalse(firstRun.isFinishing());
        assertTrue(Application.getInstance().getPreferences().isFirstRun());

        // A retry hides the button and shows the loader again, then starts the update services
        // anew.
        retry.performClick();
        assertEquals(View.INVISIBLE, retry.getVisibility());
        assertEquals(View.VISIBLE, firstRun.findViewById(R.id.progressLoader).getVisibility());
        runStartedServices();
        waitFor("first-run update after retry", firstRun::isFinishing);
        next(firstRun, MainActivity.class);
        assertFalse(Application.getInstance().getPreferences().isFirstRun());
    }

    /**
     * Tutorial rules: the switch shows the stored value and is saved when its page is left; the
     * country page lists the countries; the exit button hides off the last page; after the first
     * run, exit goes straight to the main screen.
     */
    @Test
    public void tutorialSwitchCountriesAndExitAfterFirstRun() throws Exception {
        // Both preferences are set before the tutorial is built, so the switch must show the
        // stored false.
        Application.getInstance().getPreferences().setFirstRun(false);
        Application.getInstance().getPreferences().setAlwaysIncludeTopTags(false);
        ActivityController<HelpActivity> help = Robolectric.buildActivity(HelpActivity.class).setup();
        ViewPager pager = help.get().findViewById(R.id.pager);
        View exit = help.get().findViewById(R.id.exit_help);

        show(pager, 6);
        Spinner countries = page(help, 6).findViewById(R.id.country_spinner);
        assertEquals(6, countries.getAdapter().getCount());
        assertEquals("Italy", countries.getAdapter().getItem(0).toString());
        show(pager, 7);
        SwitchCompat alwaysTop = page(help, 7).findViewById(R.id.always_follow_top_tags_switch);
        assertFalse(alwaysTop.isChecked());
        // Clicking turns the switch on, but the preference keeps false until the page is left;
        // after moving to page 5 it reads true.
        alwaysTop.performClick();
        assertFalse(Application.getInstance().getPreferences().isAlwaysIncludeTopTags());
        show(pager, 5);
        assertEquals(View.GONE, exit.getVisibility());
        assertTrue(Application.getInstance().getPreferences().isAlwaysIncludeTopTags());

        show(pager, 7);
        exit.performClick();
        // Once the first run is done, exit goes straight to the main screen.
        next(help.get(), MainActivity.class);
    }

    private static void show(ViewPager pager, int position) {
        // Without smooth scrolling the page changes at once; idling runs the work the pager posts
        // for the change.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View page(ActivityController<HelpActivity> help, int position) {
        return help.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Each call takes the next started activity in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int count(Cursor cursor) {
        try {
            // The cursor is closed in finally, even when counting throws.
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }
}
