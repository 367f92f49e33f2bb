/*
 * Parses a JSON object whose values are lists of news objects, each read with
 * FieldSchemas.newsSchema, using only absent listeners at every level.
 */
package com.dorlatra.papers.android.sync.schema;

import com.google.common.base.Optional;
import com.dorlatra.json.adapter.JsonAdapters;
import com.dorlatra.json.adapter.JsonParser;
import com.dorlatra.json.adapter.ListAdapter;
import com.dorlatra.json.adapter.MapAdapter;
import com.dorlatra.json.adapter.ObjectAdapter;

public class NewsListSchema extends MapAdapter{

    public NewsListSchema() {
        super(true, Optional.absent(), buildSchema(), Optional.absent());
    }

    /**
     * This is static because its result is needed inside the super call, before the instance
     * exists.
     */
    private static JsonParser buildSchema() {
        return new ListAdapter(
                true,
                JsonAdapters.ABSENT_OBJECT_LIST_LISTENER,
                new ObjectAdapter(true, JsonAdapters.ABSENT_OBJECT_LISTENER, FieldSchemas.newsSchema)
        );
    }

}
