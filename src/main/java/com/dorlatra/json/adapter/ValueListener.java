/*
 * Callback given each non-null value an adapter reads, whether or not the adapter also returns it.
 */
package com.dorlatra.json.adapter;

public interface ValueListener {

    void onValue(Object o);
}
