/*
 * Tests the tag details screen and holds static helpers that other tests import. The helpers open
 * a tag with the intent the app sends, read adapter rows and their texts, and wait while advancing
 * the main looper. They also point the app at a closed port and check server records made after a
 * baseline count. The tests cover news, related tags, the image and following, then an unfollow
 * that is stored and posted without an update, then the alerts for an empty tag and a server that
 * is down.
 */
package com.dorlatra.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.activity.FirstRunActivity;
import com.dorlatra.papers.android.activity.TagDetailsActivity;
import com.dorlatra.papers.android.view.FrameLayoutWithAlert;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TagDetailsTest extends AppTestBase {

    /**
     * This action is compared against the intents of started services to spot an update.
     */
    static final String UPDATE = "com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE";

    /** The app's first-run update through the service: the tag list, then the first news. */
    static void firstRunUpdate() throws Exception {
        // Building FirstRunActivity starts the service. runStartedServices executes it, and the
        // wait ends once the first-run flag clears.
        Robolectric.buildActivity(FirstRunActivity.class).setup();
        runStartedServices();
        waitFor("first-run update", () -> !Application.getInstance().getPreferences().isFirstRun());
        // The activities first run started are dropped, so later getNextStartedActivity calls see
        // only what the test starts.
        shadowOf(app()).clearNextStartedActivities();
    }

    /** waitFor, also moving the clock on (Volley's image loader delivers its batches 100 ms late). */
    static void settle(String what, Callable<Boolean> condition) throws Exception {
        waitFor(what, () -> {
            // Moving the clock 100 ms before each check lets delayed main-thread deliveries arrive
            // between polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** Opens a tag's details with the intent TagClickListener sends. */
    static ActivityController<TagDetailsActivity> openTag(String name) {
        // TAG_NAME_PARAM is the extra key the details activity reads the tag name from.
        Intent intent = new Intent(app(), TagDetailsActivity.class).putExtra("TAG_NAME_PARAM", name);
        return Robolectric.buildActivity(TagDetailsActivity.class, intent).setup();
    }

    /** The rows a list's own adapter binds. */
    static List<View> rows(ListAdapter adapter, ViewGroup parent) {
        List<View> rows = new ArrayList<>();
        // A null adapter gives no rows. Each getView call with a null convertView builds a fresh
        // view for that position.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, parent));
        }
        return rows;
    }

    static List<View> newsRows(Activity activity) {
        StickyListHeadersListView list = activity.findViewById(R.id.newsList);
        // Rows are built against the inner ListView that StickyListHeadersListView wraps.
        return rows(list.getAdapter(), list.getWrappedList());
    }

    /** The cells of a tag grid: TagItemViews in their frames. */
    static List<View> gridCells(Activity activity) {
        GridView grid = activity.findViewById(R.id.tagsGrid);
        return rows(grid.getAdapter(), grid);
    }

    static List<String> texts(List<View> rows, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** True once the view shows the stand-in's 64-pixel image rather than a placeholder. */
    static boolean showsServerImage(ImageView view) {
        // A placeholder that is not a BitmapDrawable, or a bitmap of any other width, returns
        // false, so settle keeps polling.
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 64;
    }

    static ToggleButton followToggle(View parent) {
        // The toggle is looked up inside the follow_button view, not across the whole parent.
        return parent.findViewById(R.id.follow_button).findViewById(R.id.follow);
    }

    /** Points the app at a closed port on 127.0.0.1; returns the address to restore. */
    static String serverDown() throws IOException {
        // The previous address is returned unchanged. Restoring it with System.setProperty needs
        // it to be non-null.
        String address = System.getProperty("papers.server");
        // Port 0 gets a free port. The socket closes when the try ends, so connections to that
        // port are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("papers.server", "http://127.0.0.1:" + socket.getLocalPort());
        }
        return address;
    }

    /** Whether the server recorded the item since the list had that many entries. */
    static boolean posted(List<?> recorded, int since, Object item) {
        // since must not exceed the list size. For example, with 3 entries at the baseline and 5
        // now, only entries 3 and 4 are searched.
        return recorded.subList(since, recorded.size()).contains(item);
    }

    static String alertShown(View container) {
        FrameLayoutWithAlert alert = (FrameLayoutWithAlert) container;
        // Returns null while no alert replaces the content, so callers poll until it is non-null.
        return alert.isShowingReplacement() ? ((TextView) alert.findViewById(R.id.alert_message)).getText().toString() : null;
    }

    @Test
    public void tagDetailsShowTagNewsRelatedTagsImageAndFollow() throws Exception {
        // First run is done before the tag is opened, so the app has its data before Ferrari's
        // details load.
        firstRunUpdate();
        TagDetailsActivity activity = openTag("Ferrari").get();
        settle("news, related tags and image", () -> newsRows(activity).size() > 0 && gridCells(activity).size() > 0
                && showsServerImage(activity.findViewById(R.id.tag_image)));

        // The screen title is the tag name in capitals.
        assertEquals("FERRARI", activity.getTitle().toString());
        assertEquals(Arrays.asList("Formula 1, prove libere: la Ferrari davanti a tutti",
                "Ferrari in rialzo in Borsa dopo i conti del trimestre"), texts(newsRows(activity), R.id.newsTitle));
        List<View> cells = gridCells(activity);
        assertEquals(Arrays.asList("BORSA", "FORMULA 1"), texts(cells, R.id.tag_name));

        // Tapping a related tag opens its own details.
        ((ViewGroup) cells.get(0)).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TagDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Borsa", next.getStringExtra("TAG_NAME_PARAM"));

        // Follows already recorded on the server are counted, so only the new one can satisfy
        // posted.
        int follows = server.follows().size();
        ToggleButton toggle = followToggle(activity.getWindow().getDecorView());
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertTrue(Application.getInstance().getDatabaseHolder().tagDao.isFavorite("Ferrari"));
        waitFor("follow posted", () -> posted(server.follows(), follows, "Ferrari"));
        // Following also leaves the app's unique identifier among the server's users.
        assertTrue(server.users().contains(Application.getInstance().getPreferences().getUniqueIdentifier()));
        // Following starts an update, so the tag's news reach the timeline.
        waitFor("update started", () -> shadowOf(app()).peekNextStartedService() != null);
        assertEquals(UPDATE, shadowOf(app()).getNextStartedService().getAction());
    }

    @Test
    public void unfollowIsStoredAndPostedWithoutAnUpdate() throws Exception {
        // addFavorite queues an update that is cleared here, so the later assertNull shows the
        // unfollow started none.
        Application.getInstance().getDatabaseHolder().tagDao.addFavorite("Juventus");
        waitFor("follow's update queued", () -> shadowOf(app()).peekNextStartedService() != null);
        shadowOf(app()).clearStartedServices();
        int unfollows = server.unfollows().size();
        ActivityController<TagDetailsActivity> first = openTag("Juventus");
        ToggleButton toggle = followToggle(first.get().getWindow().getDecorView());
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(Application.getInstance().getDatabaseHolder().tagDao.isFavorite("Juventus"));
        waitFor("unfollow posted", () -> posted(server.unfollows(), unfollows, "Juventus"));
        assertNull(shadowOf(app()).peekNextStartedService());
        // The first activity is destroyed and a fresh one opened, so the unchecked toggle must
        // come from stored state.
        first.pause().stop().destroy();
        assertFalse(followToggle(openTag("Juventus").get().getWindow().getDecorView()).isChecked());
    }

    @Test
    public void emptyTagShowsNoDataAndServerDownShowsNetworkMessage() throws Exception {
        TagDetailsActivity empty = openTag("Nessuno").get();
        // The parents of both lists are FrameLayoutWithAlert containers, which alertShown casts
        // them to.
        View newsContainer = (View) empty.findViewById(R.id.newsList).getParent();
        View gridContainer = (View) empty.findViewById(R.id.tagsGrid).getParent();
        settle("no-data alerts", () -> alertShown(newsContainer) != null && alertShown(gridContainer) != null);
        assertEquals(empty.getString(R.string.no_data_to_show), alertShown(newsContainer));
        assertEquals(empty.getString(R.string.no_data_to_show), alertShown(gridContainer));

        String address = serverDown();
        try {
            TagDetailsActivity down = openTag("Governo").get();
            // With the server down, the network alert replaces the whole replaceable container,
            // not each list.
            View container = down.findViewById(R.id.replaceable_container);
            settle("network-down alert", () -> alertShown(container) != null);
            assertEquals(down.getString(R.string.network_down_message), alertShown(container));
        } finally {
            // The real address goes back even when an assertion above failed.
            System.setProperty("papers.server", address);
        }
    }
}
