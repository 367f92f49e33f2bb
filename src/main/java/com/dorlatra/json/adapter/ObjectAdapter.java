/*
 * Reads a JSON object whose property names each need their own parser in propertyParsers, so each
 * property can be parsed differently; present results go into a HashMap keyed by name.
 */
package com.dorlatra.json.adapter;

import com.google.common.base.Optional;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ObjectAdapter extends JsonAdapterBase {

    /**
     * Maps property name to the JsonParser for its value; a value of any other type fails the cast
     * in readObject.
     */
    private Map propertyParsers;

    public ObjectAdapter(boolean returnsValue, Optional listener, Map propertyParsers) {
        super(returnsValue, listener);
        this.propertyParsers = propertyParsers;
    }

    private Map createMap() {
        // The map never holds more keys than there are parsers, because unknown names throw before
        // anything is stored.
        return new HashMap(propertyParsers.size());
    }

    private void putValue(Map map, String propertyName, Object propertyValue) {
        map.put(propertyName, propertyValue);
    }

    @Override
    protected Object readValue(JsonReader json) throws IOException {
        return readObject(json);
    }

    protected Map readObject(JsonReader json) throws IOException {
        final boolean collect = returnsValue || listener.isPresent();
        final Map map = (collect ? createMap() : null);

        json.beginObject();
        while (json.hasNext()) {
            final String name = json.nextName();
            final JsonParser parser = (JsonParser) propertyParsers.get(name);
            // An unregistered name throws a RuntimeException and leaves the reader mid-object;
            // unknown properties are never skipped.
            if (parser == null) {
                throw new RuntimeException("No parser for property:" + name);
            }
            final Optional value = parser.read(json);
            if (collect && value.isPresent()) {
                putValue(map, name, value.get());
            }
        }
        json.endObject();

        return map;
    }

}
