package com.dorlatra.papers.android.sync.schema;

import com.google.b.a.aa;
import com.dorlatra.json.adapter.JsonAdapters;
import com.dorlatra.json.adapter.JsonParser;
import com.dorlatra.common.json.adapter.ListAdapter;
import com.dorlatra.json.adapter.MapAdapter;
import com.dorlatra.json.adapter.ObjectAdapter;

/**
 * Each value in the map is parsed as a list of news objects, read with the shared
 * FieldSchemas.newsSchema.
 */
public class NewsListSchema extends MapAdapter{

    public NewsListSchema() {
        super(true, aa.e(), buildSchema(), aa.e());
    }

    private static JsonParser buildSchema() {
        return new ListAdapter(
                true,
                JsonAdapters.ABSENT_OBJECT_LIST_LISTENER,
                new ObjectAdapter(true, JsonAdapters.ABSENT_OBJECT_LISTENER, FieldSchemas.newsSchema)
        );
    }

}
