/*
 * Reads a JSON number as an Integer, always returning it and reporting it to no listener.
 */
package com.dorlatra.json.adapter;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public class IntegerAdapter extends JsonAdapterBase {

    public IntegerAdapter() {
        super(true, JsonAdapters.ABSENT_INTEGER);
    }

    @Override
    protected Object readValue(JsonReader json) throws IOException {
        return readInteger(json);
    }

    protected Integer readInteger(JsonReader json) throws IOException {
        // nextInt also accepts a quoted number, and throws NumberFormatException when the value,
        // such as 1.5, is not an exact int.
        return json.nextInt();
    }

}
