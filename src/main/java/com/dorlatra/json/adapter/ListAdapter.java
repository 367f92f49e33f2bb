/*
 * Reads a JSON array by running elementParser on each element and collecting the present results,
 * in order, into a LinkedList.
 */
package com.dorlatra.json.adapter;

import com.google.common.base.Optional;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class ListAdapter extends JsonAdapterBase {

    private final JsonParser elementParser;

    public ListAdapter(boolean returnsValue, Optional listener, JsonParser elementParser) {
        super(returnsValue, listener);
        this.elementParser = elementParser;
    }

    @Override
    protected Object readValue(JsonReader json) throws IOException {
        return readList(json);
    }

    protected List readList(JsonReader json) throws IOException {
        // The list is built only when it will be returned or reported; otherwise elements are
        // still consumed so the reader stays in step, and null comes back.
        final boolean collect = returnsValue || listener.isPresent();
        final List list = (collect ? new LinkedList() : null);

        json.beginArray();
        while (json.hasNext()) {
            final Optional value = elementParser.read(json);
            // Absent elements are dropped, so [1, null, 2] read with an IntegerAdapter gives [1,
            // 2].
            if (collect && value.isPresent()) {
                list.add(value.get());
            }
        }
        json.endArray();

        return list;
    }

}
