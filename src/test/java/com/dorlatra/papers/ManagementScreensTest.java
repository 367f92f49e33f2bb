/*
 * Tests the topics and news-sources screens reached from the main drawer: opening followed tags,
 * reloading on each start, and storing source switches so an update leaves out news of disabled
 * sources. Static helpers open a screen either through the drawer or with a plain intent. Others
 * find group and child rows in the sources adapter by name and read stored state back from the
 * database. Several helpers come from TagDetailsTest and are package-visible for reuse.
 */
package com.dorlatra.papers;

import static com.dorlatra.papers.TagDetailsTest.alertShown;
import static com.dorlatra.papers.TagDetailsTest.followToggle;
import static com.dorlatra.papers.TagDetailsTest.gridCells;
import static com.dorlatra.papers.TagDetailsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.activity.MainActivity;
import com.dorlatra.papers.android.activity.NewsSourceManagementActivity;
import com.dorlatra.papers.android.activity.TagDetailsActivity;
import com.dorlatra.papers.android.activity.TagManagementActivity;
import com.dorlatra.papers.android.adapters.NewsSource;
import com.dorlatra.papers.android.db.DatabaseHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ManagementScreensTest extends AppTestBase {

    /**
     * Shortcut to the application's database holder, used by every DAO check here.
     */
    static DatabaseHolder db() {
        return Application.getInstance().getDatabaseHolder();
    }

    /**
     * Taps a drawer row of the main screen and opens the activity it starts. The main screen is only
     * created (its pages are not started), which is enough for the drawer.
     */
    static <T extends Activity> ActivityController<T> fromDrawer(int row, Class<T> expected) {
        Application.getInstance().getPreferences().setFirstRun(false);
        // Only create is called, so the drawer exists but the pages are not started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        ListView drawer = main.findViewById(R.id.left_drawer);
        // The drawer click makes the main screen start an activity. Its intent is checked, then
        // used to build the target screen, so that screen gets exactly what the drawer sent.
        drawer.performItemClick(drawer.getAdapter().getView(row, null, drawer), row, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup takes the screen through create, start and resume.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Opens a screen with the plain intent the drawer sends. */
    static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(app(), screen)).setup();
    }

    static List<String> cellNames(Activity activity) {
        return texts(gridCells(activity), R.id.tag_name);
    }

    // ---- Your topics ----

    @Test
    public void yourTopicsShowsFollowedTagsAndOpensThem() throws Exception {
        // Followed in this order, the grid lists them in the same order, upper-cased.
        db().tagDao.addFavorite("Borsa");
        db().tagDao.addFavorite("Formula 1");
        TagManagementActivity topics = fromDrawer(1, TagManagementActivity.class).get();
        waitFor("followed tags", () -> gridCells(topics).size() == 2);

        assertEquals(Arrays.asList("BORSA", "FORMULA 1"), cellNames(topics));
        // The second cell's toggle is checked because its tag is followed.
        assertTrue(followToggle(gridCells(topics).get(1)).isChecked());
        ((ViewGroup) gridCells(topics).get(1)).getChildAt(0).performClick();
        Intent details = shadowOf(topics).getNextStartedActivity();
        assertEquals(TagDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Formula 1", details.getStringExtra("TAG_NAME_PARAM"));
    }

    @Test
    public void yourTopicsReloadsOnEachStartDownToTheNoDataAlert() throws Exception {
        db().tagDao.addFavorite("Borsa");
        db().tagDao.addFavorite("Governo");
        ActivityController<TagManagementActivity> controller = open(TagManagementActivity.class);
        TagManagementActivity topics = controller.get();
        waitFor("followed tags", () -> gridCells(topics).size() == 2);

        // Unfollowing from the grid, then coming back to the screen, drops the tag.
        followToggle(gridCells(topics).get(0)).performClick();
        assertFalse(db().tagDao.isFavorite("Borsa"));
        // Cycling pause, stop, start and resume makes the screen reload its list.
        controller.pause().stop().start().resume();
        waitFor("one tag left", () -> cellNames(topics).equals(Arrays.asList("GOVERNO")));

        // Unfollowing the last tag and restarting leaves nothing to show, so the container holds
        // the no-data alert instead of the grid.
        followToggle(gridCells(topics).get(0)).performClick();
        controller.pause().stop().start().resume();
        View container = topics.findViewById(R.id.replaceable_container);
        waitFor("no-data alert", () -> alertShown(container) != null);
        assertEquals(topics.getString(R.string.no_data_to_show), alertShown(container));
    }

    // ---- News sources ----

    static ExpandableListAdapter sources(Activity activity) {
        // The adapter is null until the sources are loaded; the tests wait on that.
        return ((ExpandableListView) activity.findViewById(R.id.list_view)).getExpandableListAdapter();
    }

    /**
     * Linear search by each group's NewsSource name; the test fails when no group matches.
     */
    static int group(ExpandableListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (((NewsSource) adapter.getGroup(i)).getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no group " + name);
    }

    static View groupRow(Activity activity, String name) {
        ExpandableListAdapter adapter = sources(activity);
        // A fresh collapsed group view is built with a null convertView.
        return adapter.getGroupView(group(adapter, name), false, null, activity.findViewById(R.id.list_view));
    }

    static View childRow(Activity activity, String outlet, String section) {
        ExpandableListAdapter adapter = sources(activity);
        int g = group(adapter, outlet);
        // Children are matched by the text in source_name.
        for (int c = 0; c < adapter.getChildrenCount(g); c++) {
            View row = adapter.getChildView(g, c, false, null, activity.findViewById(R.id.list_view));
            if (((TextView) row.findViewById(R.id.source_name)).getText().toString().equals(section)) {
                return row;
            }
        }
        throw new AssertionError("no source " + outlet + "::" + section);
    }

    static List<Long> disabledIds() {
        List<Long> ids = new ArrayList<>();
        // try-with-resources closes the cursor, and sourceId is collected from each row in cursor
        // order.
        try (Cursor c = db().newsDao.queryDisabledSources()) {
            while (c.moveToNext()) {
                ids.add(c.getLong(c.getColumnIndex("sourceId")));
            }
        }
        return ids;
    }

    /** Runs the update the app queued and waits for it to complete. */
    static String runQueuedUpdate() throws Exception {
        List<Intent> completed = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                completed.add(intent);
            }
        };
        LocalBroadcastManager.getInstance(app()).registerReceiver(receiver,
                new IntentFilter("com.dorlatra.papers.android.service.BackgroundService.NOTIFY_UPDATE_COMPLETED"));
        // The receiver is registered before the queued service runs, so its completion broadcast
        // is caught.
        waitFor("update queued", () -> shadowOf(app()).peekNextStartedService() != null);
        Intent update = runStartedServices();
        waitFor("update completed", () -> !completed.isEmpty());
        LocalBroadcastManager.getInstance(app()).unregisterReceiver(receiver);
        // Returns the action of the intent that ran; callers may ignore it.
        return update.getAction();
    }

    static List<Long> storedNews(String column) {
        List<Long> ids = new ArrayList<>();
        // queryNewsSince(0) starts from time zero; the column argument picks which id to collect
        // from each stored news.
        try (Cursor c = db().newsDao.queryNewsSince(0)) {
            while (c.moveToNext()) {
                ids.add(c.getLong(c.getColumnIndex(column)));
            }
        }
        return ids;
    }

    @Test
    public void sourceSwitchIsStoredAndItsNewsStayOut() throws Exception {
        NewsSourceManagementActivity screen = fromDrawer(2, NewsSourceManagementActivity.class).get();
        waitFor("sources", () -> sources(screen) != null);

        Switch economia = childRow(screen, "La Repubblica", "Economia").findViewById(R.id.enable_switch);
        assertTrue(economia.isChecked());
        // Turning off a section's switch stores that section's source id, 36, as disabled.
        economia.performClick();
        assertEquals(Arrays.asList(36L), disabledIds());

        // Following Borsa starts an update; of its news only those of other sources come back.
        db().tagDao.addFavorite("Borsa");
        runQueuedUpdate();
        // News 4120 from another source is stored, while nothing from source 36, including news
        // 4114, is.
        assertTrue(storedNews("newsId").contains(4120L));
        assertFalse(storedNews("sourceId").contains(36L));
        assertFalse(storedNews("newsId").contains(4114L));
    }

    @Test
    public void outletGroupsHaveNoSwitchAndSwitchesShowStoredState() throws Exception {
        ActivityController<NewsSourceManagementActivity> first = open(NewsSourceManagementActivity.class);
        waitFor("sources", () -> sources(first.get()) != null);
        // An outlet with sections is a group without a switch; a single-feed source is a group with one.
        assertEquals(View.INVISIBLE, groupRow(first.get(), "La Repubblica").findViewById(R.id.enable_switch).getVisibility());
        Switch post = groupRow(first.get(), "Il Post").findViewById(R.id.enable_switch);
        assertEquals(View.VISIBLE, post.getVisibility());
        post.performClick();
        ((Switch) childRow(first.get(), "La Repubblica", "Tecnologia").findViewById(R.id.enable_switch)).performClick();
        // After disabling the single-feed source and one section, both ids, 6 and 35, are stored.
        assertEquals(Arrays.asList(6L, 35L), db().tagCache.getDisabledSourceIds());
        // The first screen is destroyed so the second reads its switch states from storage.
        first.pause().stop().destroy();

        ActivityController<NewsSourceManagementActivity> second = open(NewsSourceManagementActivity.class);
        waitFor("sources again", () -> sources(second.get()) != null);
        post = groupRow(second.get(), "Il Post").findViewById(R.id.enable_switch);
        // The single-feed switch comes back off, and a section that was not touched stays on.
        assertFalse(post.isChecked());
        assertTrue(((Switch) childRow(second.get(), "La Repubblica", "Economia").findViewById(R.id.enable_switch)).isChecked());
        // Re-enabling the single-feed source removes its id 6, leaving only the section's 35.
        post.performClick();
        // Requests send the ids read back after each change.
        assertEquals(Arrays.asList(35L), db().tagCache.getDisabledSourceIds());
    }
}
