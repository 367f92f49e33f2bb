package com.dorlatra.papers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.LruCache;

import com.dorlatra.app.fetch.AbstractCachedFetcher;
import com.dorlatra.app.util.ActivityCounter;
import com.dorlatra.papers.android.broadcastreceiver.AlarmReceiver;
import com.dorlatra.papers.android.service.BackgroundService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import server.NewsServer;

/**
 * Base of the app's tests: Robolectric runs the app, and the news server stand-in from stubs/
 * answers it on 127.0.0.1 (the app reads its address from the papers.server property).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static NewsServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = NewsServer.start(0);
        }
        System.setProperty("papers.server", server.baseUrl());
    }

    /**
     * A new process starts with the app's static state fresh; Robolectric keeps it from test to
     * test, so it is reset here: the activity counter, the alarm receiver and the fetch cache.
     */
    @Before
    public void resetProcessState() throws Exception {
        for (String name : new String[]{"startedCount", "stoppedCount", "resumedCount", "pausedCount"}) {
            staticField(ActivityCounter.class, name).set(null, 0);
        }
        staticField(AlarmReceiver.class, "instance").set(null, new AlarmReceiver());
        ((LruCache) staticField(AbstractCachedFetcher.class, "cache").get(null)).evictAll();
    }

    /** The local broadcast manager outlives the test's Application; the next one gets its own. */
    @After
    public void dropBroadcastManager() throws Exception {
        staticField(LocalBroadcastManager.class, "mInstance").set(null, null);
    }

    private static Field staticField(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Runs each start command the app has asked of BackgroundService, as the system would, and
     * returns the last intent run (null if none).
     */
    protected static Intent runStartedServices() {
        Intent intent;
        Intent last = null;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            Robolectric.buildService(BackgroundService.class, intent).create().startCommand(0, 1);
            last = intent;
        }
        return last;
    }
}
