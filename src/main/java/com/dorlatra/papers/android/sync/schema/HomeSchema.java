/*
 * Describes the home-screen JSON object and passes parts of it to the caller's listeners during
 * parsing. The constructor builds one adapter per top-level field (timestamp, events, topTags,
 * topTagsHeadlines, news, popularNews) on top of FieldSchemas. Each event object goes to
 * eventsListener, each entry of the news map to newsListener and each popular news object to
 * popularNewsListener.
 */
package com.dorlatra.papers.android.sync.schema;

import com.google.common.base.Optional;
import com.dorlatra.json.adapter.JsonAdapters;
import com.dorlatra.json.adapter.ListAdapter;
import com.dorlatra.json.adapter.LongAdapter;
import com.dorlatra.json.adapter.MapAdapter;
import com.dorlatra.json.adapter.MapEntryListener;
import com.dorlatra.json.adapter.ObjectAdapter;
import com.dorlatra.json.adapter.ValueListener;

import java.util.HashMap;
import java.util.Map;

public class HomeSchema extends ObjectAdapter {

    public HomeSchema(ValueListener eventsListener, MapEntryListener newsListener, ValueListener popularNewsListener) {
        super(true, JsonAdapters.ABSENT_OBJECT_LISTENER, buildHomeFields(eventsListener, newsListener, popularNewsListener));
    }

    /**
     * This is static because it runs inside the super call, before the instance exists.
     */
    private static Map buildHomeFields(ValueListener eventsListener, MapEntryListener newsListener, ValueListener popularNewsListener) {
        Map homeFields = new HashMap(6);
        homeFields.put("timestamp", new LongAdapter());

        // A null listener becomes Optional.absent(), so callers may pass null for any of the three
        // listeners.
        ObjectAdapter eventsAdapter = new ObjectAdapter(true, Optional.fromNullable(eventsListener), FieldSchemas.eventSchema);
        ListAdapter eventsListAdapter = new ListAdapter(false, JsonAdapters.ABSENT_OBJECT_LIST_LISTENER, eventsAdapter);
        homeFields.put("events", eventsListAdapter);

        // Top tags are read with tagSchema (name, imgUrl, newsCount), and
        // FieldSchemas.topTagListener stands where the others pass a listener.
        ObjectAdapter topTagsAdapter = new ObjectAdapter(true, FieldSchemas.topTagListener, FieldSchemas.tagSchema);
        ListAdapter topTagsListAdapter = new ListAdapter(true, JsonAdapters.ABSENT_OBJECT_LIST_LISTENER, topTagsAdapter);
        homeFields.put("topTags", topTagsListAdapter);

        ObjectAdapter topTagHeadlineAdapter = new ObjectAdapter(true, JsonAdapters.ABSENT_OBJECT_LISTENER, FieldSchemas.headlineSchema);
        ListAdapter topTagHeadlineListAdapter = new ListAdapter(true, JsonAdapters.ABSENT_OBJECT_LIST_LISTENER, topTagHeadlineAdapter);
        // topTagsHeadlines is a map whose values are lists of headline objects with link and
        // title, and it is built with only absent listeners.
        MapAdapter topTagsHeadlinesAdapter = new MapAdapter(true, JsonAdapters.ABSENT_MAP_LISTENER, topTagHeadlineListAdapter, JsonAdapters.ABSENT_MAP_ENTRY_LISTENER);
        homeFields.put("topTagsHeadlines", topTagsHeadlinesAdapter);

        ObjectAdapter newsAdapter = new ObjectAdapter(true, JsonAdapters.ABSENT_OBJECT_LISTENER, FieldSchemas.newsSchema);
        ListAdapter newsListAdapter = new ListAdapter(true, JsonAdapters.ABSENT_OBJECT_LIST_LISTENER, newsAdapter);
        // news maps each key to a list of news objects. newsListener gets the map entries, and
        // FieldSchemas.newsMapListener is read here, at construction.
        MapAdapter newsMapAdapter = new MapAdapter(false, FieldSchemas.newsMapListener, newsListAdapter, Optional.fromNullable(newsListener));
        homeFields.put("news", newsMapAdapter);

        ObjectAdapter popularNewsAdapter = new ObjectAdapter(true, Optional.fromNullable(popularNewsListener), FieldSchemas.newsSchema);
        // Each popular news object is parsed with the same newsSchema as the news map.
        ListAdapter popularNewsListAdapter = new ListAdapter(false, JsonAdapters.ABSENT_OBJECT_LIST_LISTENER, popularNewsAdapter);
        homeFields.put("popularNews", popularNewsListAdapter);

        return homeFields;
    }

}
