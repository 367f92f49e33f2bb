package com.dorlatra.papers.android.news.fetch;

import com.google.common.collect.ListMultimap;
import com.dorlatra.json.adapter.ValueListener;

import java.util.Map;

class UpdateNewsCallback implements ValueListener {

    final UpdateFetcher owner;
    final int[] counts;
    final ListMultimap items;

    UpdateNewsCallback(UpdateFetcher owner, int[] counts, ListMultimap items) {
        this.owner = owner;
        this.counts = counts;
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onValue(Object item) {
        storeItem((Map<String, Object>) item);
    }

	public void storeItem(Map<String, Object> map) {
        counts[0]++;
        items.put(owner.endOfHour((Long) map.get("timestamp")), map);
    }

}
