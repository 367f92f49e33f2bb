/*
 * Collects parsed events into eventsByHour, keyed by the owner's endOfHour of each event's
 * timestamp, and counts them in counts[0]; the one-element array lets the caller read the total
 * after parsing.
 */
package com.dorlatra.papers.android.news.fetch;

import com.google.common.collect.ListMultimap;
import com.dorlatra.json.adapter.ValueListener;

import java.util.Map;

class EventCallback implements ValueListener {

    final UpdateFetcher owner;
    final int[] counts;
    final ListMultimap eventsByHour;

    EventCallback(UpdateFetcher owner, int[] counts, ListMultimap eventsByHour) {
        this.owner = owner;
        this.counts = counts;
        this.eventsByHour = eventsByHour;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onValue(Object item) {
        storeEvent((Map<String, Object>) item);
    }

	public void storeEvent(Map<String, Object> event) {
        counts[0]++;
        // Events of the same hour share one key and stay in arrival order under it.
        eventsByHour.put(owner.endOfHour((Long) event.get("timestamp")), event);
    }

}
