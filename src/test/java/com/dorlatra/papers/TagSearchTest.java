/*
 * Checks the tag search screen against tags that a background tag update has stored. Setup runs
 * that update, polls the tag table until it holds 8 rows, and only then opens
 * TagSearchableActivity. Each test types into the toolbar's SearchView through type(), which waits
 * until the grid's CursorAdapter holds a new cursor. The test then reads the names back by
 * rendering every grid cell. The alert and grid visibility, the result order, the lifecycle
 * behaviour and the Up navigation into MainActivity's pager are all checked against the same
 * `search` controller.
 */
package com.dorlatra.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.activity.MainActivity;
import com.dorlatra.papers.android.activity.TagSearchableActivity;
import com.dorlatra.papers.android.service.BackgroundService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagSearchTest extends AppTestBase {

    /**
     * Built fresh before each test. Tests drive its lifecycle directly (pause, stop, start,
     * resume) and read every view through search.get().
     */
    private ActivityController<TagSearchableActivity> search;

    /** Fills the tag list with the tags update the timeline starts, then opens the search. */
    @Before
    public void openSearchOverStoredTags() throws Exception {
        // Under Robolectric, startService only records the intent, so the job does not run until
        // the started services are run on the next line.
        app().startService(new Intent("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE_TAGS",
                null, app(), BackgroundService.class));
        runStartedServices();
        waitFor("tags stored", () -> {
            // Try-with-resources closes the cursor opened on each poll, whatever the count was.
            try (android.database.Cursor c = Application.getInstance().getDatabaseHolder().tagDao.getTagsByFrequency()) {
                return c.getCount() == 8;
            }
        });
        // Robolectric's setup() takes the activity through create, start, postCreate, resume and
        // visible, so its views and toolbar menu exist before any test uses them.
        search = Robolectric.buildActivity(TagSearchableActivity.class).setup();
    }

    /** An empty query shows the alert; typing shows the tags containing the text. */
    @Test
    public void typingSearchesTagsAndEmptyQueryShowsAlert() throws Exception {
        // Uses waitFor rather than a direct check, since the alert may only show after setup has
        // returned.
        waitFor("alert", () -> alert().isShown());
        assertEquals(app().getString(R.string.alert_tag_search), ((TextView) alert()).getText().toString());
        assertFalse(grid().isShown());

        // "rar" sits inside FERRARI rather than at its start, and is lower case against an
        // upper-case name, so one query covers both rules.
        type("rar");
        assertEquals(Arrays.asList("FERRARI"), results());
        assertFalse(alert().isShown());
        assertTrue(grid().isShown());
    }

    /**
     * Branches: matches anywhere in the name, any case, spaces trimmed, by ranking; no match is
     * an empty grid without the alert; clearing the text brings the alert back; the results are
     * dropped when the screen stops and searched again when it returns.
     */
    @Test
    public void searchRules() throws Exception {
        type(" SMART ");
        assertEquals(Arrays.asList("SMARTPHONE"), results());
        // The expected order is neither alphabetical nor by match position: "AR" starts at index 2
        // in SMARTPHONE, 4 in FERRARI and 13 in INTELLIGENZA ARTIFICIALE. The order therefore
        // follows the tag ranking.
        type("ar");
        assertEquals(Arrays.asList("INTELLIGENZA ARTIFICIALE", "SMARTPHONE", "FERRARI"), results());

        // The count is checked with no wait: stopping must empty the adapter at once. After
        // resume, the count only reaches 3 again once the search reruns, hence waitFor.
        search.pause().stop();
        assertEquals(0, grid().getAdapter().getCount());
        search.start().resume();
        waitFor("results on return", () -> grid().getAdapter().getCount() == 3);

        type("xyz");
        assertEquals(0, grid().getAdapter().getCount());
        assertFalse(alert().isShown());
        // type() waits for the cursor object to change, so this step relies on clearing the text
        // replacing the cursor left by the "xyz" search.
        type("");
        assertEquals(0, grid().getAdapter().getCount());
        assertTrue(alert().isShown());
    }

    /** Up goes back to the main screen's discovery page. */
    @Test
    public void upReturnsToDiscoveryPage() {
        Application.getInstance().getPreferences().setFirstRun(false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Up is simulated by calling onOptionsItemSelected with android.R.id.home directly, not by
        // clicking the toolbar.
        search.get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(search.get().isFinishing());
        // Delivers the intent the search screen started to the already-running MainActivity as a
        // new intent. The pager must then sit at index 1.
        main.newIntent(shadowOf(search.get()).getNextStartedActivity());
        assertEquals(1, ((ViewPager) main.get().findViewById(R.id.pager)).getCurrentItem());
    }

    /**
     * Finds the SearchView in the toolbar's action_search item and notes the adapter's current
     * cursor. It then sets the query without submitting and waits until the adapter holds a
     * different cursor object, compared by reference. A query that never swaps the cursor leaves
     * the wait unmet.
     */
    private void type(String text) throws Exception {
        Toolbar toolbar = search.get().findViewById(R.id.toolbar);
        SearchView view = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Read before setQuery, so a cursor swap that happens during setQuery is still seen as a
        // change.
        Object before = adapter().getCursor();
        view.setQuery(text, false);
        waitFor("search for '" + text + "'", () -> adapter().getCursor() != before);
    }

    private CursorAdapter adapter() {
        return (CursorAdapter) grid().getAdapter();
    }

    private View alert() {
        return search.get().findViewById(R.id.alert_message);
    }

    private GridView grid() {
        return search.get().findViewById(R.id.tagsGrid);
    }

    private List<String> results() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid().getAdapter().getCount(); i++) {
            // Passing null as the recycled view makes the adapter build a new cell for each
            // position, so no cell's text is reused.
            View cell = grid().getAdapter().getView(i, null, grid());
            names.add(((TextView) cell.findViewById(R.id.tag_name)).getText().toString());
        }
        return names;
    }
}
