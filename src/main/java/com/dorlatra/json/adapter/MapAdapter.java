/*
 * Reads a JSON object with arbitrary keys, parsing every value with valueParser into a HashMap
 * keyed by name; an entry listener can also hear each present entry as it is read, before the
 * whole map reaches the ValueListener.
 */
package com.dorlatra.json.adapter;

import com.google.common.base.Optional;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MapAdapter extends JsonAdapterBase {

    private final JsonParser valueParser;
    // optional MapEntryListener told of every entry read
    private final Optional entryListener;

    public MapAdapter(boolean returnsValue, Optional listener, JsonParser valueParser, Optional entryListener) {
        super(returnsValue, listener);
        this.valueParser = valueParser;
        this.entryListener = entryListener;
    }

    @Override
    protected Object readValue(JsonReader json) throws IOException {
        return readMap(json);
    }

    protected Map readMap(JsonReader json) throws IOException {
        // With neither a return nor a listener the map is never built and null is returned, but
        // entries are still parsed and still reach entryListener.
        final boolean collect = returnsValue || listener.isPresent();
        final Map map = (collect ? new HashMap() : null);

        json.beginObject();
        while (json.hasNext()) {
            final String name = json.nextName();
            final Optional value = valueParser.read(json);
            if (collect && value.isPresent()) {
                // A repeated name replaces the earlier value in the map, while entryListener hears
                // both; null values reach neither.
                map.put(name, value.get());
            }
            if (value.isPresent() && entryListener.isPresent()) {
                ((MapEntryListener) entryListener.get()).onEntry(name, value.get());
            }
        }
        json.endObject();

        return map;
    }

}
