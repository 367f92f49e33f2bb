/*
 * Sends the system connectivity broadcast with a chosen update-frequency preference and
 * last-update age, then reports which services the broadcast started. The helper stores both
 * settings before sending. It then runs the main looper so the receiver handles the broadcast, and
 * drains the queue of started services, so each call sees only its own starts. The test pins the
 * age cut for each frequency, and checks that nothing starts while there is no active network.
 */
package com.dorlatra.papers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.dorlatra.papers.android.Application;

import org.junit.Test;

/** Connectivity coming back starts the updates only when the last one is older than the setting allows. */
public class ConnectivityTest extends AppTestBase {

    /** Sends the system's connectivity broadcast; returns the actions of the services started. */
    private static String connect(String frequency, long minutesSinceUpdate) {
        // commit() writes synchronously, so the receiver reads the new frequency rather than an
        // earlier one.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("pref_UpdateFrequency", frequency).commit();
        // The age is in minutes times 60000 ms, so 61 places the last update 3,660,000 ms before
        // now.
        Application.getInstance().getPreferences().setLastUiTriggeredDataUpdateTime(
                System.currentTimeMillis() - minutesSinceUpdate * 60000L);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered through the main looper, so it must be idled before any
        // started service can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder started = new StringBuilder();
        Intent service;
        // Each call to getNextStartedService removes the intent it returns, so this loop also
        // leaves the queue empty for the next connect().
        while ((service = shadowOf(app()).getNextStartedService()) != null) {
            // The greedy pattern drops everything up to the last dot, so "a.b.ACTION_UPDATE"
            // becomes "ACTION_UPDATE"; actions are joined in start order.
            started.append(service.getAction().replaceAll(".*\\.", "")).append(' ');
        }
        return started.toString().trim();
    }

    @Test
    public void updatesStartPastTheIntervalsThresholdWhileOnline() {
        assertEquals("ACTION_UPDATE_TAGS ACTION_UPDATE", connect("EVERY_HOUR", 61));
        assertEquals("", connect("EVERY_HOUR", 59));
        assertEquals("ACTION_UPDATE_TAGS ACTION_UPDATE", connect("EVERY_3_HOURS", 3 * 60 + 1));
        assertEquals("", connect("EVERY_3_HOURS", 3 * 60 - 1));
        // For EVERY_8_HOURS the assertions put the cut at 240 minutes, not at eight hours.
        assertEquals("ACTION_UPDATE_TAGS ACTION_UPDATE", connect("EVERY_8_HOURS", 4 * 60 + 1));
        assertEquals("", connect("EVERY_8_HOURS", 4 * 60 - 1));
        assertEquals("", connect("NEVER", 30 * 24 * 60));

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device counts as offline, so even a 30-day-old update
        // starts nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("", connect("EVERY_HOUR", 30 * 24 * 60));
    }
}
