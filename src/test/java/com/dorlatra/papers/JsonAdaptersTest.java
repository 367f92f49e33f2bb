/*
 * Checks the app's JSON schemas against small hand-written server answers, read through a Gson
 * JsonReader. The news-list schema returns a map from tag to news list. The home schema hands some
 * lists to listeners and returns the remaining keys. The tests assert which entries survive null
 * values, absent keys and unknown keys.
 */
package com.dorlatra.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorlatra.json.adapter.MapEntryListener;
import com.dorlatra.json.adapter.ValueListener;
import com.dorlatra.papers.android.sync.schema.HomeSchema;
import com.dorlatra.papers.android.sync.schema.NewsListSchema;
import com.google.gson.stream.JsonReader;

import org.junit.Test;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** The app's schemas over server answers, as NewsFetcher and UpdateFetcher read them. */
public class JsonAdaptersTest extends AppTestBase {

    /**
     * Lets the test texts use single quotes so the JSON needs no escaping. Every apostrophe
     * becomes a double quote, so no value in these texts can contain an apostrophe.
     */
    private static JsonReader json(String text) {
        return new JsonReader(new StringReader(text.replace('\'', '"')));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newsListSkipsNullsAndAbsentKeysAndRejectsUnknownKeys() throws Exception {
        // The raw Map cast drops the schema's declared type. The input holds a null news item, a
        // null inside tags, a null author, a tag mapped to null and a tag mapped to an empty list.
        Map<String, List<Map<String, Object>>> byTag = (Map) new NewsListSchema().read(json(
                "{'Borsa': [{'id': 4114, 'sourceId': 36, 'title': 'T', 'author': null,"
                        + " 'tags': ['Borsa', null, 'Governo']}, null],"
                        + " 'Governo': null, 'Ferrari': []}")).get();

        // A tag mapped to null is dropped from the map, while a tag mapped to an empty list is
        // kept with that empty list.
        assertEquals(new HashSet<>(Arrays.asList("Borsa", "Ferrari")), byTag.keySet());
        assertTrue(byTag.get("Ferrari").isEmpty());
        assertEquals(1, byTag.get("Borsa").size());
        Map<String, Object> news = byTag.get("Borsa").get(0);
        // The id comes back as a Long, so the expected value must be 4114L; a plain 4114 would not
        // be equal.
        assertEquals(4114L, news.get("id"));
        assertEquals(Arrays.asList("Borsa", "Governo"), news.get("tags"));
        assertFalse("null author left out", news.containsKey("author"));
        assertFalse("absent link left out", news.containsKey("link"));

        // An unexpected key inside a news object makes read throw, and the message must name that
        // key.
        try {
            new NewsListSchema().read(json("{'Borsa': [{'id': 1, 'score': 3}]}"));
            fail("unknown key accepted");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("score"));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeSchemaHandsListsToListenersAndReturnsTheRest() throws Exception {
        // Each list records what one listener is handed, in the order the schema reads it.
        final List<Object> events = new ArrayList<>();
        final List<String> newsKeys = new ArrayList<>();
        final List<Object> popular = new ArrayList<>();
        Map<String, Object> home = (Map) new HomeSchema(
                new ValueListener() { public void onValue(Object o) { events.add(o); } },
                new MapEntryListener() { public void onEntry(String k, Object v) { newsKeys.add(k + "=" + ((List) v).size()); } },
                new ValueListener() { public void onValue(Object o) { popular.add(o); } })
                .read(json("{'timestamp': 1000,"
                        + " 'events': [{'timestamp': 900, 'name': 'Juventus', 'newsCountForTag': 2, 'eventType': 'TRENDING'}, null],"
                        + " 'topTags': [{'name': 'Borsa', 'imgUrl': 'u', 'newsCount': 5}],"
                        + " 'topTagsHeadlines': {'Borsa': [{'link': 'l', 'title': 't'}], 'Governo': null},"
                        + " 'news': {'Borsa': [{'id': 1, 'tags': []}], 'Governo': [], 'Juventus': null},"
                        + " 'popularNews': [{'id': 2}, {'id': 3}]}")).get();

        // The null event is skipped, so one event arrives. Its newsCountForTag compares equal to
        // the int 2, so it is an Integer here, while timestamp below is a Long.
        assertEquals(1, events.size());
        assertEquals(2, ((Map) events.get(0)).get("newsCountForTag"));
        // Each news entry reaches the entry listener as key and list. The tag with an empty list
        // is passed with size 0; the tag mapped to null is not passed.
        assertEquals(Arrays.asList("Borsa=1", "Governo=0"), newsKeys);
        assertEquals(2, popular.size());
        // Lists handed to listeners are not kept in the returned map.
        assertEquals(new HashSet<>(Arrays.asList("timestamp", "topTags", "topTagsHeadlines")), home.keySet());
        assertEquals(1000L, home.get("timestamp"));
        assertEquals(5, ((Map) ((List) home.get("topTags")).get(0)).get("newsCount"));
        // A headlines tag mapped to null is left out, as in the news list.
        assertEquals("[Borsa]", ((Map) home.get("topTagsHeadlines")).keySet().toString());
    }
}
