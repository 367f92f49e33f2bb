/*
 * Seeds the database through the DAOs and queries UiDataProvider through the app's
 * ContentResolver, checking timeline, hot and tags results row by row. The hot result is also
 * checked to be a CountingMergeCursor, unwrapped first when the resolver wraps it. A second test
 * submits three searches in TagSearchableActivity. It then reads the suggestion authority from
 * res/xml/searchable and queries the suggestion URI with the typed text.
 */
package com.dorlatra.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import com.dorlatra.cursor.CountingMergeCursor;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.db.DatabaseHolder;
import com.dorlatra.papers.android.activity.TagSearchableActivity;
import com.dorlatra.papers.android.provider.UiDataProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class ProviderTest extends AppTestBase {

    /**
     * The cursor is read from its current position to the end and then closed, so callers can't
     * use it afterwards.
     */
    private static List<String> column(Cursor c, String name) {
        List<String> values = new ArrayList<>();
        while (c.moveToNext()) {
            values.add(c.getString(c.getColumnIndexOrThrow(name)));
        }
        c.close();
        return values;
    }

    /** The suggestions the search box lists for the typed text, sorted. */
    private static List<String> suggestions(Uri suggest, String typed) {
        // The typed text goes in as the single selection argument, with " ?" as the selection.
        List<String> found = column(app().getContentResolver().query(suggest, null, " ?", new String[]{typed}, null), "suggest_text_1");
        // Sorting by natural order keeps the result independent of the provider's row order.
        found.sort(null);
        return found;
    }

    @Test
    public void providerServesTimelineHotAndTagsToTheResolver() {
        DatabaseHolder db = Application.getInstance().getDatabaseHolder();
        long now = System.currentTimeMillis();
        // News 4105 is 60 minutes old and 4101 is 25 minutes old. The event at 30 minutes falls
        // between them, which gives the expected order newer, event, older.
        db.newsDao.insertNews(4105, 17, now - 60 * 60000, "older", "", "", "http://n/4105", "[]", "Ferrari", null);
        db.newsDao.insertNews(4101, 17, now - 25 * 60000, "newer", "", "", "http://n/4101", "[]", "Juventus", null);
        db.eventDao.insertEvent(now - 30 * 60000, "[{\"name\":\"Juventus\",\"newsCountForTag\":3}]");
        // The popular news becomes the first hot row and is read by its title.
        db.newsDao.insertPopularNews(4114, 36, now, "popular", "", "", "http://n/4114", "[]");
        // Governo is inserted before Borsa, yet the expected hot rows list Borsa first, so
        // insertion order does not set the order.
        db.tagDao.insertTopTag("Governo", 1, 4, "", "[]");
        db.tagDao.insertTopTag("Borsa", 0, 5, "", "[]");
        db.tagDao.insertTag("Juventus", 5, "", 3);
        db.tagDao.insertTag("Borsa", 0, "", 5);
        db.tagDao.insertTag("Ferrari", 7, "", 2);
        ContentResolver resolver = app().getContentResolver();

        // Timeline: news and events together, newest first; news ids are negated rowids.
        Cursor timeline = resolver.query(UiDataProvider.TIMELINE_URI, null, null, null, null);
        List<String> rows = new ArrayList<>();
        while (timeline.moveToNext()) {
            // Each row becomes its column-1 value, its title and whether its id is negative. The
            // event's title is null and concatenates as "null".
            rows.add(timeline.getString(1) + " " + timeline.getString(timeline.getColumnIndex("title")) + " " + (timeline.getLong(0) < 0));
        }
        timeline.close();
        assertEquals(List.of("NEWS newer true", "EVENT null false", "NEWS older true"), rows);

        // Hot: popular news, then top tags by ranking, in the merge cursor the hot list unwraps.
        Cursor hot = resolver.query(UiDataProvider.HOT_URI, null, null, null, null);
        // A device's resolver wraps the provider's cursor; Robolectric's hands it over as it is.
        assertTrue((hot instanceof CursorWrapper ? ((CursorWrapper) hot).getWrappedCursor() : hot) instanceof CountingMergeCursor);
        rows.clear();
        while (hot.moveToNext()) {
            // Row 0 is the popular news, which has a title. The later rows are tags, read from
            // their name column.
            rows.add(hot.getString(hot.getColumnIndex(hot.getPosition() == 0 ? "title" : "name")));
        }
        hot.close();
        assertEquals(List.of("popular", "Borsa", "Governo"), rows);

        // Tags: the named tags only, by ranking.
        Cursor tags = resolver.query(UiDataProvider.TAGS_URI, null, null, new String[]{"Ferrari", "Borsa"}, null);
        assertEquals(List.of("Borsa", "Ferrari"), column(tags, "name"));
    }

    @Test
    public void submittedTagSearchesComeBackAsSuggestionsForTheTypedText() throws Exception {
        TagSearchableActivity search = Robolectric.buildActivity(TagSearchableActivity.class).setup().get();
        Toolbar toolbar = search.findViewById(R.id.toolbar);
        SearchView view = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Each setQuery with submit true submits a search. The queries are saved in the
        // background, which is why the suggestions are awaited.
        for (String query : new String[]{"Ferrari", "Formula 1", "Borsa"}) {
            view.setQuery(query, true);
        }

        // The authority the search box asks, as the app's searchable configuration names it.
        String authority = null;
        XmlResourceParser xml = app().getResources().getXml(R.xml.searchable);
        // getAttributeValue returns null on tags without the attribute, so the loop keeps reading
        // until a start tag has it or the document ends.
        while (authority == null && xml.next() != XmlResourceParser.END_DOCUMENT) {
            if (xml.getEventType() == XmlResourceParser.START_TAG) {
                authority = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "searchSuggestAuthority");
            }
        }
        Uri suggest = Uri.parse("content://" + authority + "/search_suggest_query");
        // Empty typed text matches all three saved queries.
        waitFor("the saved queries", () -> suggestions(suggest, "").size() == 3);
        // "F" matches only the two queries that begin with it, so Borsa drops out.
        assertEquals(List.of("Ferrari", "Formula 1"), suggestions(suggest, "F"));
    }
}
