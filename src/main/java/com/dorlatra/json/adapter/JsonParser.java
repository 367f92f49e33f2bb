/*
 * Contract shared by all adapters: read one JSON value, returning it or absent.
 */
package com.dorlatra.json.adapter;

import com.google.common.base.Optional;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

public interface JsonParser {

    Optional read(JsonReader json) throws IOException;
}
