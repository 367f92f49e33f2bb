/*
 * Reads a JSON string as a String, always returning it and reporting it to no listener.
 */
package com.dorlatra.json.adapter;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public class StringAdapter extends JsonAdapterBase {

    public StringAdapter() {
        super(true, JsonAdapters.ABSENT_STRING);
    }

    @Override
    protected Object readValue(JsonReader json) throws IOException {
        return readString(json);
    }

    protected String readString(JsonReader json) throws IOException {
        // nextString also accepts a number token and returns its text, so 42 reads as "42".
        return json.nextString();
    }

}
