package com.dorlatra.papers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorlatra.papers.android.service.BackgroundService;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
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
