/*
 * Runs BackgroundService jobs against the test news server and checks what each leaves behind:
 * database rows, local broadcasts, content provider change notifications and whether the service
 * stopped itself. Each job goes through the helper start, which keeps the service instance so that
 * waitFor can poll isStoppedBySelf while idling the main looper. Receivers and observers are
 * registered before a job starts, so no notification is missed. The last test points papers.server
 * at a closed port to make the fetches fail.
 */
package com.dorlatra.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.db.DatabaseHolder;
import com.dorlatra.papers.android.provider.UiDataProvider;
import com.dorlatra.papers.android.service.BackgroundService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundServiceTest extends AppTestBase {

    static final String JOB = "com.dorlatra.papers.android.service.job.BackgroundAction.";
    /**
     * Prefix of the completion broadcast actions and of their NOTIFICATION_DATA extra.
     */
    static final String NOTIFY = "com.dorlatra.papers.android.service.BackgroundService.";

    private static DatabaseHolder db() {
        return Application.getInstance().getDatabaseHolder();
    }

    private static long count(String table, String where) {
        // A null where clause counts every row of the table.
        return DatabaseUtils.queryNumEntries(db().getDatabase(), table, where);
    }

    /** Local broadcasts of the given action, as the app's receivers get them. */
    private static List<Intent> localBroadcasts(String action) {
        // The returned list keeps filling after this method returns; the receiver is not
        // unregistered here.
        List<Intent> got = new CopyOnWriteArrayList<>();
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter(action));
        return got;
    }

    private static AtomicInteger changes(android.net.Uri uri) {
        AtomicInteger n = new AtomicInteger();
        // With a null handler, onChange runs on the thread that sends the change, so the count is
        // an AtomicInteger; false means changes to descendant URIs are not counted.
        app().getContentResolver().registerContentObserver(uri, false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                n.incrementAndGet();
            }
        });
        return n;
    }

    private static Intent job(String action) {
        // An explicit intent naming BackgroundService, with the job name appended to the prefix.
        return new Intent(JOB + action, null, app(), BackgroundService.class);
    }

    /** Runs the start command on a service of its own, so the test can see it stop. */
    private static BackgroundService start(Intent intent) {
        BackgroundService service = Robolectric.buildService(BackgroundService.class, intent).create().get();
        // onStartCommand is called directly, so the test keeps this instance and can check whether
        // it stopped itself.
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    @Test
    public void followingATagUpdatesItsNewsBroadcastsAndNotifiesTheProvider() throws Exception {
        List<Intent> done = localBroadcasts(NOTIFY + "NOTIFY_UPDATE_COMPLETED");
        AtomicInteger timelineChanges = changes(UiDataProvider.TIMELINE_URI);
        AtomicInteger hotChanges = changes(UiDataProvider.HOT_URI);

        // Adding a favourite must queue an ACTION_UPDATE start on its own; idling lets that happen
        // before the queue is read.
        db().tagDao.addFavorite("Juventus");
        shadowOf(Looper.getMainLooper()).idle();
        Intent update = shadowOf(app()).getNextStartedService();
        assertEquals(JOB + "ACTION_UPDATE", update.getAction());
        BackgroundService service = start(update);

        // All four conditions are waited on together, since the stop, the broadcast and the two
        // provider changes may come in any order.
        waitFor("the update", () -> shadowOf(service).isStoppedBySelf() && !done.isEmpty() && timelineChanges.get() > 0 && hotChanges.get() > 0);
        // For this broadcast NOTIFICATION_DATA holds a number, and a successful update must report
        // more than zero.
        assertTrue((Integer) done.get(0).getSerializableExtra(NOTIFY + "NOTIFICATION_DATA") > 0);
        assertEquals(3, count("News", "newsId IN (4101, 4104, 4120)"));
        assertTrue(count("TopTag", null) > 0);
    }

    @Test
    public void updateTagsFillsTheTagTableByRanking() throws Exception {
        BackgroundService service = start(job("ACTION_UPDATE_TAGS"));

        waitFor("the tag list", () -> shadowOf(service).isStoppedBySelf());
        // Eight tag rows are expected, with Borsa first and a news count of 5.
        assertEquals(8, count("Tag", null));
        try (Cursor tags = db().tagDao.getTagsByFrequency()) {
            tags.moveToFirst();
            assertEquals("Borsa", tags.getString(tags.getColumnIndex("name")));
            assertEquals(5, tags.getInt(tags.getColumnIndex("newsCount")));
            // Only the end of the image URL is checked, since its start is the test server's
            // address, which depends on the port it got.
            assertTrue(tags.getString(tags.getColumnIndex("imgUrl")).endsWith("/img/tag/borsa.png"));
        }
    }

    @Test
    public void pruneDeletesOnlyDataOlderThanSevenDays() throws Exception {
        long now = System.currentTimeMillis();
        // Eight days and six days back sit on either side of the seven-day limit, so exactly one
        // row of each pair should survive.
        long old = now - 8 * AlarmManager.INTERVAL_DAY;
        long recent = now - 6 * AlarmManager.INTERVAL_DAY;
        // Arguments follow newsDao.insertNews: id, source id, creation time, title, description,
        // image link, link, tags JSON and the two neighbours.
        db().newsDao.insertNews(1, 6, old, "old", "", "", "http://a/1", "[]", "Borsa", null);
        db().newsDao.insertNews(2, 6, recent, "recent", "", "", "http://a/2", "[]", "Borsa", null);
        db().tagDao.updateLatestNewsTime("Borsa", old);
        db().tagDao.updateLatestNewsTime("Ferrari", recent);
        db().eventDao.insertEvent(old, "[]");
        db().eventDao.insertEvent(recent, "[]");

        BackgroundService service = start(job("ACTION_PRUNE_DATA")); // as the purge alarm does

        waitFor("the prune", () -> shadowOf(service).isStoppedBySelf());
        // The counts are joined into one string so a failure shows all three at once, for example
        // "2 1 1" if the old news stayed.
        assertEquals("1 1 1", count("News", null) + " " + count("PolledTag", null) + " " + count("Event", null));
        // The second check shows which row survived in each table: the recent one.
        assertEquals("1 1 1", count("News", "newsId = 2") + " " + count("PolledTag", "name = 'Ferrari'")
                + " " + count("Event", "timestamp = " + recent));
    }

    @Test
    public void startCommandsWithoutAJobStopTheServiceAndAreNotRestarted() throws Exception {
        BackgroundService restarted = Robolectric.buildService(BackgroundService.class).create().get();
        // A null intent is what the system passes when it restarts a sticky service; a start
        // without a job must stop and ask not to be restarted.
        assertEquals(Service.START_NOT_STICKY, restarted.onStartCommand(null, 0, 1));
        assertTrue(shadowOf(restarted).isStoppedBySelf());

        BackgroundService unknown = Robolectric.buildService(BackgroundService.class).create().get();
        assertEquals(Service.START_NOT_STICKY, unknown.onStartCommand(new Intent(JOB + "ACTION_NONE"), 0, 1));
        assertTrue(shadowOf(unknown).isStoppedBySelf());

        BackgroundService prune = Robolectric.buildService(BackgroundService.class).create().get();
        // A real job returns START_STICKY and stops itself only once the job is done.
        assertEquals(Service.START_STICKY, prune.onStartCommand(job("ACTION_PRUNE_DATA"), 0, 1));
        waitFor("the prune job", () -> shadowOf(prune).isStoppedBySelf());
    }

    @Test
    public void failuresReportFalseOnlyForTheFirstRunAndStopTheService() throws Exception {
        List<Intent> firstRun = localBroadcasts(NOTIFY + "NOTIFY_FIRST_RUN_UPDATE_COMPLETED");
        List<Intent> updated = localBroadcasts(NOTIFY + "NOTIFY_UPDATE_COMPLETED");
        int closedPort;
        // Binding port 0 takes a free loopback port; the socket closes at the end of the block,
        // leaving a port where nothing listens.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("papers.server", "http://127.0.0.1:" + closedPort);
        try {
            BackgroundService first = start(job("ACTION_FIRST_RUN_UPDATE"));
            waitFor("the first-run failure", () -> !firstRun.isEmpty() && shadowOf(first).isStoppedBySelf());
            // The default of true makes a missing extra fail the check, so the broadcast must
            // carry false.
            assertFalse(firstRun.get(0).getBooleanExtra(NOTIFY + "NOTIFICATION_DATA", true));

            BackgroundService update = start(job("ACTION_UPDATE"));
            waitFor("the update failure", () -> shadowOf(update).isStoppedBySelf());
            // A failed regular update sends no completion broadcast and stores no tags or news.
            assertTrue(updated.isEmpty());
            assertEquals(0, count("Tag", null) + count("News", null));
        } finally {
            // Restored even when a check fails, so later tests reach the test server again.
            System.setProperty("papers.server", server.baseUrl());
        }
    }
}
