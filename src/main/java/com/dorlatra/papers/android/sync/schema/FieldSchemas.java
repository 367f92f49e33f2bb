/*
 * Holds the field-to-adapter maps that describe tag, event, headline and news JSON objects, plus
 * listener slots that the schema classes read when they build their adapters. The maps are public,
 * mutable and shared by every adapter built from them. Changing one therefore changes how every
 * such schema parses.
 */
package com.dorlatra.papers.android.sync.schema;

import com.google.common.base.Optional;
import com.dorlatra.json.adapter.IntegerAdapter;
import com.dorlatra.json.adapter.JsonAdapters;
import com.dorlatra.json.adapter.ListAdapter;
import com.dorlatra.json.adapter.LongAdapter;
import com.dorlatra.json.adapter.StringAdapter;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class FieldSchemas {

    public static Map tagSchema = new HashMap(3);

    static {
        tagSchema.put("name", new StringAdapter());
        tagSchema.put("imgUrl", new StringAdapter());
        tagSchema.put("newsCount", new IntegerAdapter());
    }

    /**
     * HomeSchema reads this when it is built, so assigning a listener affects only schemas built
     * afterwards.
     */
    public static Optional topTagListener = Optional.absent();

    public static Optional emptyOptional = Optional.absent();

    public static Map eventSchema = new HashMap(4);

    static {
        eventSchema.put("timestamp", new LongAdapter());
        eventSchema.put("name", new StringAdapter());
        eventSchema.put("newsCountForTag", new IntegerAdapter());
        eventSchema.put("eventType", new StringAdapter());
    }

    public static Map headlineSchema = new HashMap(2);

    static {
        headlineSchema.put("link", new StringAdapter());
        headlineSchema.put("title", new StringAdapter());
    }

    /**
     * This map serves the home news map, popular news and NewsListSchema alike.
     */
    public static Map newsSchema = new HashMap(8);

    static {
        newsSchema.put("id", new LongAdapter());
        newsSchema.put("creationTime", new LongAdapter());
        newsSchema.put("sourceId", new LongAdapter());
        newsSchema.put("title", new StringAdapter());
        newsSchema.put("description", new StringAdapter());
        newsSchema.put("imgLink", new StringAdapter());
        newsSchema.put("link", new StringAdapter());
        newsSchema.put("author", new StringAdapter());
        newsSchema.put("publishedDate", new LongAdapter());
        newsSchema.put("tags", new ListAdapter(
                true, JsonAdapters.ABSENT_STRING_LIST_LISTENER,
                new StringAdapter()));
    }

    /**
     * HomeSchema reads this once, at construction, as the listener of its news map.
     */
    public static Optional newsMapListener = Optional.absent();

}
