/*
 * Drives the main screen under Robolectric: the timeline, discovery grid and hot page, the drawer,
 * back handling, and which background updates opening or pulling the timeline starts. Data is
 * produced by running the app's own background service inside the test and waiting for its local
 * completion broadcasts. Started services are read one by one from the shadow application's queue,
 * so each test drains or checks that queue in order. Helpers render adapter rows and headers to
 * text for assertions. They also advance the main looper frame by frame so animations such as the
 * drawer's can finish.
 */
package com.dorlatra.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.activity.HelpActivity;
import com.dorlatra.papers.android.data.AppPreferences;
import com.dorlatra.papers.android.activity.MainActivity;
import com.dorlatra.papers.android.activity.NewsSourceManagementActivity;
import com.dorlatra.papers.android.activity.SettingsActivity;
import com.dorlatra.papers.android.activity.TagManagementActivity;
import com.dorlatra.papers.android.activity.TagSearchableActivity;
import com.dorlatra.papers.android.service.BackgroundService;
import com.dorlatra.papers.android.view.TagCloudView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MainScreenTest extends AppTestBase {

    /**
     * Prefix of the service actions; the action name is appended, as in ACTION + "ACTION_UPDATE".
     */
    private static final String ACTION = "com.dorlatra.papers.android.service.job.BackgroundAction.";
    /**
     * Prefix of the completion broadcasts the background service sends.
     */
    private static final String NOTIFY = "com.dorlatra.papers.android.service.BackgroundService.";

    /** Stored news of followed tags and events, in hour sections; pull to refresh updates. */
    @Test
    public void timelineShowsFollowedNewsAndEventsAndPullRefreshes() throws Exception {
        // The first-run update must finish before the screen opens, so the timeline has stored
        // news to show.
        firstRunUpdate();
        follow("Juventus");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StickyListHeadersListView timeline = main.findViewById(R.id.timeline);
        // Rows load asynchronously, so waitFor polls until the adapter exists and has at least one
        // row.
        waitFor("timeline rows", () -> timeline.getAdapter() != null && timeline.getAdapter().getCount() > 0);

        List<String> rows = rowTexts(timeline);
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("Juventus, due infortuni in difesa")));
        boolean eventShown = false;
        for (int i = 0; i < rows.size(); i++) {
            // An event row is drawn as a TagCloudView. A plain news row that mentions the tag
            // fails the instanceof check, so it does not count.
            eventShown |= row(timeline, i) instanceof TagCloudView && rows.get(i).contains("Juventus");
        }
        assertTrue("Juventus event row", eventShown);
        // The first and last rows fall in different hour sections, so their headers differ.
        assertNotEquals(header(timeline, 0), header(timeline, rows.size() - 1));

        // Each call removes one started intent. Looping until null empties the queue, so the
        // assertion below sees only the update the pull starts.
        while (shadowOf(app()).getNextStartedService() != null) {
            // drops the updates the screen started on opening
        }
        AppPreferences store = Application.getInstance().getPreferences();
        // Moves the last UI-triggered update back 301 seconds, just past the five-minute limit, so
        // the pull is allowed to start an update.
        store.setLastUiTriggeredDataUpdateTime(store.getLastUiTriggeredDataUpdateTime() - 301000);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout);
        pull(swipe);
        assertEquals(ACTION + "ACTION_UPDATE", shadowOf(app()).getNextStartedService().getAction());
    }

    /** With no favourites, every tag by ranking; the floating button opens tag search. */
    @Test
    public void discoveryShowsRankedTagsAndButtonOpensSearch() throws Exception {
        firstRunUpdate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.discoveryTagsGrid);
        // Waiting for all eight cells avoids reading a grid that is still filling.
        waitFor("discovery tags", () -> grid.getAdapter().getCount() == 8);
        assertEquals(Arrays.asList("BORSA", "FORMULA 1", "GOVERNO", "INTELLIGENZA ARTIFICIALE", "SMARTPHONE",
                "CHAMPIONS LEAGUE", "JUVENTUS", "FERRARI"), cellNames(grid)); // by news count

        // The click's started activity is read from the shadow's record rather than actually
        // launched.
        main.findViewById(R.id.fab).performClick();
        assertEquals(TagSearchableActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Discovery with favourites: a follow only marks the grid stale; once the page is shown it
     * lists the tags related to the favourites, minus the favourites, by ranking.
     */
    @Test
    public void discoveryReloadsRelatedTagsWhenShownAfterFollow() throws Exception {
        firstRunUpdate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.discoveryTagsGrid);
        waitFor("discovery tags", () -> grid.getAdapter().getCount() == 8);

        // Related: Juventus → Champions League, Borsa; Champions League → Juventus.
        Application.getInstance().getDatabaseHolder().tagDao.addFavorite("Juventus");
        Application.getInstance().getDatabaseHolder().tagDao.addFavorite("Champions League");
        // Idling delivers the favourite changes. The grid still shows eight tags because another
        // page is shown, so it is only marked stale.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, grid.getAdapter().getCount());
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1, false);
        waitFor("related tags", () -> grid.getAdapter().getCount() == 1);
        // The two favourites are related to each other and are removed from the result, leaving
        // the one other related tag.
        assertEquals(Arrays.asList("BORSA"), cellNames(grid));
    }

    /** Popular news, then hot topics with their headlines, under two headers. */
    @Test
    public void hotPageShowsPopularNewsThenHotTopics() throws Exception {
        firstRunUpdate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        // Paging with no animation to index 2 shows the hot page, and idling lets its loading
        // start.
        shadowOf(Looper.getMainLooper()).idle();
        StickyListHeadersListView hot = main.findViewById(R.id.hotContent);
        // Ten rows: the headers below put positions 0 to 4 under popular news and 5 to 9 under hot
        // topics.
        waitFor("hot rows", () -> hot.getAdapter() != null && hot.getAdapter().getCount() == 10);

        List<String> rows = rowTexts(hot);
        assertTrue(String.join("\n", rows.subList(0, 5)).contains("Intelligenza artificiale, arrivano le prime regole"));
        // A hot-topic row starts with the upper-cased tag name, followed by one of its headlines.
        assertTrue(rows.get(5), rows.get(5).startsWith("BORSA")
                && rows.get(5).contains("Borsa, Milano apre in calo con le banche"));
        assertEquals("POPULAR NEWS", header(hot, 4));
        assertEquals("HOT TOPICS", header(hot, 5));
        assertEquals("HOT TOPICS", header(hot, 9));
    }

    /** Drawer rows open topics, sources, settings, help; back closes the open drawer. */
    @Test
    public void drawerRowsOpenScreensAndBackClosesDrawer() throws Exception {
        // Only the first-run flag is changed; the drawer rows need no stored data.
        Application.getInstance().getPreferences().setFirstRun(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = main.findViewById(R.id.left_drawer);
        Class<?>[] screens = {TagManagementActivity.class, NewsSourceManagementActivity.class,
                SettingsActivity.class, HelpActivity.class};
        String[] labels = {"YOUR TOPICS", "NEWS SOURCES", "SETTINGS", "HELP"};
        // Row 0 is not checked. Rows 1 to 4 pair with labels[i - 1] and screens[i - 1].
        for (int i = 1; i <= 4; i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            assertEquals(labels[i - 1], ((TextView) row.findViewById(R.id.drawer_item_text)).getText());
            // The position is passed as both position and id.
            drawer.performItemClick(row, i, i);
            assertEquals(screens[i - 1].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
        // The drawer is opened by a tap on the tab strip, so the screen's own reaction to that tap
        // is exercised.
        openDrawer(main);
        assertTrue(drawerLayout.isDrawerOpen(Gravity.START));
        main.onBackPressed();
        // Frames are run so the closing animation ends before the drawer state is read.
        frames(main);
        assertFalse(drawerLayout.isDrawerOpen(Gravity.START));
        // Back closed only the drawer; the activity keeps running.
        assertFalse(main.isFinishing());
    }

    /** Back order: the open drawer first, then one page left at a time; only page 0 leaves. */
    @Test
    public void backClosesDrawerBeforePagingLeftAndLeavesFromFirstPage() throws Exception {
        Application.getInstance().getPreferences().setFirstRun(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.pager);
        // Starts on the last page, index 2, with no animation.
        pager.setCurrentItem(2, false);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        frames(main);
        main.onBackPressed();
        frames(main);
        // The first back only closes the drawer, so the page is unchanged.
        assertEquals(2, pager.getCurrentItem());
        main.onBackPressed();
        frames(main);
        assertEquals(1, pager.getCurrentItem());
        main.onBackPressed();
        frames(main);
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // On page 0, back finishes the activity.
        assertTrue(main.isFinishing());
    }

    /**
     * Timeline update rules: opening it starts a tags update and an update; reopening within the
     * intervals starts none; a pull within five minutes starts none but still hides the spinner.
     */
    @Test
    public void timelineThrottlesUpdates() throws Exception {
        Application.getInstance().getPreferences().setFirstRun(false);
        // The first opening starts exactly two services, the tags update and then the update, in
        // that order.
        Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ACTION + "ACTION_UPDATE_TAGS", shadowOf(app()).getNextStartedService().getAction());
        assertEquals(ACTION + "ACTION_UPDATE", shadowOf(app()).getNextStartedService().getAction());
        assertNull(shadowOf(app()).getNextStartedService());

        // A second screen opened right away, within the intervals, starts no service.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(app()).getNextStartedService());
        SwipeRefreshLayout swipe = again.findViewById(R.id.swipe_refresh_layout);
        pull(swipe);
        assertNull(shadowOf(app()).getNextStartedService());
        // The throttled pull starts nothing, yet the spinner stays on. After 2500 ms of
        // main-looper time it is off, so the screen hides it after a delay.
        assertTrue(swipe.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(swipe.isRefreshing());
    }

    // ---- helpers ----

    /** Runs the first-run update the app starts from FirstRunActivity, then leaves first run. */
    private static void firstRunUpdate() throws Exception {
        // An explicit intent with the first-run action, aimed at BackgroundService.
        app().startService(new Intent(ACTION + "ACTION_FIRST_RUN_UPDATE", null, app(), BackgroundService.class));
        runUntilBroadcast(NOTIFY + "NOTIFY_FIRST_RUN_UPDATE_COMPLETED");
        // Cleared after the update so later screens open as they would after first run.
        Application.getInstance().getPreferences().setFirstRun(false);
    }

    /** Follows a tag as the follow button does; the app then queues an update, run here. */
    private static void follow(String tag) throws Exception {
        // Adding a favourite makes the app queue an update once the main looper is idled.
        Application.getInstance().getDatabaseHolder().tagDao.addFavorite(tag);
        shadowOf(Looper.getMainLooper()).idle();
        runUntilBroadcast(NOTIFY + "NOTIFY_UPDATE_COMPLETED");
    }

    private static void runUntilBroadcast(String action) throws Exception {
        // A one-element array, because the anonymous receiver can only capture effectively final
        // locals.
        boolean[] received = {false};
        // The receiver is registered before the services run, so a broadcast sent while they run
        // is not missed.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = true;
            }
        }, new IntentFilter(action));
        // Runs the queued service intents, then polls until the receiver has fired.
        runStartedServices();
        waitFor(action, () -> received[0]);
    }

    /**
     * A pull ends in the layout calling the listener the screen set, once its spinner animation
     * ends; Robolectric never ends that animation, so the listener is called as the layout would.
     */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // The spinner is turned on first, as a real pull would leave it, before the handler runs.
        swipe.setRefreshing(true);
        // The support library keeps the refresh listener in the private field mListener, so it is
        // read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static void openDrawer(Activity main) {
        View tabStrip = main.findViewById(R.id.pager_tab_strip);
        // A down and an up 50 ms apart at (10, 10) make a tap on the tab strip.
        long t = SystemClock.uptimeMillis();
        tabStrip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        tabStrip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        frames(main);
    }

    /** Runs a second of display frames: Robolectric draws nothing itself, so animations wait. */
    private static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // A bitmap the size of the decor view gives draw a target; drawing each frame lets pending
        // animations advance.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms is about one second of looper time.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    private static View row(StickyListHeadersListView list, int position) {
        // The wrapped ListView inside the sticky list is passed as parent to getView.
        return list.getAdapter().getView(position, null, list.getWrappedList());
    }

    private static List<String> rowTexts(StickyListHeadersListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with a null convertView, so rows outside the visible area
            // are rendered too.
            rows.add(text(row(list, i)));
        }
        return rows;
    }

    private static String header(StickyListHeadersListView list, int position) {
        // A header belongs to a section, so positions in the same section give the same text.
        return text(list.getAdapter().getHeaderView(position, null, list.getWrappedList()));
    }

    private static List<String> cellNames(GridView grid) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only the tag_name text of each cell is read.
            names.add(((TextView) adapter.getView(i, null, grid).findViewById(R.id.tag_name)).getText().toString());
        }
        return names;
    }

    /** All text shown in a view, in view order, joined by " | ". */
    private static String text(View view) {
        // A TextView's text is returned even when empty; the loop below skips empty children.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String child = text(group.getChildAt(i));
                if (!child.isEmpty()) {
                    // The separator goes only between non-empty parts, so a title and a source
                    // give "title | source".
                    sb.append(sb.length() == 0 ? "" : " | ").append(child);
                }
            }
        }
        return sb.toString();
    }
}
