/*
 * Template for every adapter: read consumes a JSON null itself, hands any other value to the
 * subclass's readValue, then notifies the listener and applies the return rule.
 */
package com.dorlatra.json.adapter;

import com.google.common.base.Optional;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/*
 * Reads a JSON value, reports it to an optional ValueListener and returns it if asked to.
 */
public abstract class JsonAdapterBase implements JsonParser {

    protected final boolean returnsValue;
    protected final Optional listener;

    /**
     * listener must be empty or hold a ValueListener, else the cast in read fails on the first
     * non-null value.
     */
    protected JsonAdapterBase(boolean returnsValue, Optional listener) {
        this.returnsValue = returnsValue;
        this.listener = listener;
    }

    protected boolean isNull(JsonReader json) throws IOException {
        return JsonToken.NULL.equals(json.peek());
    }

    abstract protected Object readValue(JsonReader json) throws IOException;

    @Override
    public Optional read(JsonReader json) throws IOException {
        // Null yields absent without calling readValue or the listener, the same result a non-null
        // value gives when returnsValue is false.
        if (isNull(json)) {
            json.nextNull();
            return Optional.absent();

        } else {
            final Object value = readValue(json);
            if (listener.isPresent()) {
                ((ValueListener) listener.get()).onValue(value);
            }

            return (returnsValue ? Optional.of(value) : Optional.absent());
        }
    }

}
