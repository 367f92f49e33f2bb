/*
 * Reads a JSON number as a Long, always returning it and reporting it to no listener.
 */
package com.dorlatra.json.adapter;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public class LongAdapter extends JsonAdapterBase {

    public LongAdapter() {
        super(true, JsonAdapters.ABSENT_LONG);
    }

    @Override
    protected Object readValue(JsonReader json) throws IOException {
        return readLong(json);
    }

    protected Long readLong(JsonReader json) throws IOException {
        // Fails on numbers such as 1.5 that are not an exact long.
        return json.nextLong();
    }

}
