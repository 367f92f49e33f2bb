/*
 * Feeds fixed JSON answers through a subclass of UpdateFetcher that replaces the HTTP response
 * stream, then checks the stored rows with raw SQL. Answer passes its related-tags map to the
 * superclass and serves the JSON text. feed() runs fetchData with the superclass's input and
 * blocks on a future for the count it reports. The news() and event() helpers write single-quoted
 * JSON, which the Answer constructor turns into standard double quotes. column() flattens a
 * query's first column into one comma-joined string for compact assertions.
 */
package com.dorlatra.papers;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.db.DatabaseHolder;
import com.dorlatra.papers.android.news.fetch.UpdateFetcher;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.SettableFuture;

import org.json.JSONArray;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

/** What UpdateFetcher writes for a server answer to POST /update. */
public class UpdateWritesTest extends AppTestBase {

    /** UpdateFetcher whose response stream is the given answer; the related-tags map is its input. */
    static class Answer extends UpdateFetcher {
        private final String json;

        @SuppressWarnings("unchecked")
        Answer(Map related, String json) {
            super(related);
            // Swapping every ' for " lets answers be written without escapes. The same swap would
            // also hit any apostrophe inside a value, so the answers contain none.
            this.json = json.replace('\'', '"');
        }

        @Override
        protected InputStream openResponseStream(HttpURLConnection connection) {
            return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
        }

        /**
         * Raw SettableFuture: get() blocks until fetchData sets a value, and that value is what
         * the tests assert. If fetchData never sets it, get() waits forever.
         */
        Object feed() throws Exception {
            SettableFuture count = SettableFuture.create();
            fetchData(null, getInput(), count);
            return count.get();
        }
    }

    private static DatabaseHolder db() {
        return Application.getInstance().getDatabaseHolder();
    }

    /**
     * Example: news(2, "Ferrari", "Monza") gives id 2, sourceId 6, creationTime 2000, title N2 and
     * tags ['Ferrari','Monza']. JSONArray's double quotes are turned to single so the text matches
     * the rest before the constructor swaps them back.
     */
    private static String news(long id, String... tags) {
        return "{'id': " + id + ", 'sourceId': 6, 'creationTime': " + id + "000, 'title': 'N" + id
                + "', 'description': 'd', 'imgLink': 'i', 'link': 'l', 'tags': "
                + new JSONArray(Arrays.asList(tags)).toString().replace('"', '\'') + "}";
    }

    private static String event(long time, String name, int count) {
        return "{'timestamp': " + time + ", 'name': '" + name + "', 'newsCountForTag': " + count
                + ", 'eventType': 'TRENDING'}";
    }

    /**
     * Joins the first column of each row with commas; no rows give "". A SQL NULL comes back from
     * getString as null and is appended as the text "null".
     */
    private static String column(String sql) {
        Cursor c = db().getDatabase().rawQuery(sql, null);
        StringBuilder out = new StringBuilder();
        while (c.moveToNext()) {
            out.append(out.length() == 0 ? "" : ",").append(c.getString(0));
        }
        c.close();
        return out.toString();
    }

    @Test
    public void eventsOfOneHourShareARowWhereTheSameNameReplaces() throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR_OF_DAY, -3);
        cal.set(Calendar.MINUTE, 5);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // With the time set to minute 5, e.g. 10:05:00.000, endOfHour adds 54:59.999 and becomes
        // 10:59:59.999, the last millisecond of that clock hour.
        long hour = cal.getTimeInMillis();
        long endOfHour = hour + 55 * 60000L - 1;
        Map none = Collections.emptyMap();

        // Juventus at :05 and Borsa at :15 fall in one hour, Governo in the hour before. The
        // second answer brings Juventus again at :25 with 7 news and Ferrari at :55, the hour's
        // last minute.
        assertEquals(3, new Answer(none, "{'events': [" + event(hour, "Juventus", 2) + ", "
                + event(hour + 10 * 60000, "Borsa", 1) + ", " + event(hour - 60 * 60000, "Governo", 4)
                + "], 'news': {}}").feed());
        assertEquals(2, new Answer(none, "{'events': [" + event(hour + 20 * 60000, "Juventus", 7) + ", "
                + event(hour + 50 * 60000, "Ferrari", 3) + "]}").feed());

        // Each row is keyed by the last millisecond of its hour, so the three events of the later
        // hour share one row and Governo has the row before.
        assertEquals((endOfHour - 3600000) + "," + endOfHour, column("SELECT timestamp FROM Event ORDER BY timestamp"));
        JSONArray row = new JSONArray(column("SELECT jsonPayload FROM Event WHERE timestamp=" + endOfHour));
        assertEquals(3, row.length());
        // The replaced Juventus event keeps its first position in the payload but now carries the
        // newer count 7. Ferrari is appended after Borsa.
        assertEquals("Juventus", row.getJSONObject(0).getString("name"));
        assertEquals(7, row.getJSONObject(0).getInt("newsCountForTag"));
        assertEquals("Borsa", row.getJSONObject(1).getString("name"));
        assertEquals("Ferrari", row.getJSONObject(2).getString("name"));
    }

    @Test
    public void newsGetTheirTagNeighboursAndPopularNewsAndTimesMoveOnlyWhenAnswered() throws Exception {
        db().tagDao.insertTag("Ferrari", 3, "u", 5);
        db().tagDao.setFavorite("Formula 1", true);
        db().tagDao.setFavorite("Borsa", true);
        // Formula 1's related tag is Ferrari; Borsa has none.
        Map related = ImmutableMap.of("Formula 1", Arrays.asList("Ferrari"), "Borsa", Collections.emptyList());

        // The 3 matches the three news listed under Formula 1, not the five news in the whole
        // answer.
        assertEquals(3, new Answer(related, "{'timestamp': 5000, 'news': {'Formula 1': ["
                + news(1, "Ferrari", "Formula 1") + ", " + news(2, "Ferrari", "Monza") + ", " + news(3, "Monza")
                + "], 'Borsa': []}, 'popularNews': [" + news(11) + ", " + news(12) + "],"
                + " 'topTags': [{'name': 'Borsa', 'imgUrl': 'u', 'newsCount': 4}], 'topTagsHeadlines': {}}").feed());

        // Only news 1 to 3 are in News. News 1 carries Formula 1: leading Formula 1, no related
        // tag. News 2 lacks it but carries Ferrari, its related tag: leading Formula 1, related
        // Ferrari. News 3 carries neither: no leading tag, related Formula 1.
        assertEquals("Formula 1,Formula 1,null", column("SELECT leadingTag FROM News ORDER BY newsId"));
        assertEquals("null,Ferrari,Formula 1", column("SELECT ifnull(relatedTag, 'null') FROM News ORDER BY newsId"));
        // Formula 1 takes the answer's timestamp 5000, not its newest news time 3000. Borsa, whose
        // list was empty, stays at 0.
        assertEquals("Borsa:0,Formula 1:5000", column("SELECT name || ':' || creationTimeOfLatestNews FROM PolledTag ORDER BY name"));
        assertEquals(5000L, (long) Application.getInstance().getPreferences().getLastUpdateTimestamp());

        // No timestamp, no popular news, no top tags: what is stored stays.
        new Answer(related, "{'news': {'Borsa': [" + news(4, "Borsa") + "]}, 'popularNews': []}").feed();
        // An empty popularNews list leaves the stored 11 and 12 in place, just as a missing one
        // would.
        assertEquals("11,12", column("SELECT newsId FROM PopularNews ORDER BY newsId"));
        assertEquals("Borsa", column("SELECT name FROM TopTag"));
        // Borsa got news 4, yet its time stays 0 because this answer has no timestamp.
        assertEquals("Borsa:0,Formula 1:5000", column("SELECT name || ':' || creationTimeOfLatestNews FROM PolledTag ORDER BY name"));
        assertEquals(5000L, (long) Application.getInstance().getPreferences().getLastUpdateTimestamp());

        new Answer(related, "{'timestamp': 6000, 'popularNews': [" + news(13) + "]}").feed();
        // A non-empty list replaces the stored popular news rather than adding to them.
        assertEquals("13", column("SELECT newsId FROM PopularNews"));
        assertEquals(6000L, (long) Application.getInstance().getPreferences().getLastUpdateTimestamp());
    }
}
