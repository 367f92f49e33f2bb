/*
 * Callback given each key and present value as a map is read.
 */
package com.dorlatra.json.adapter;

public interface MapEntryListener {

    void onEntry(String key, Object value);
}
