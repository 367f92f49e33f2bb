/*
 * Orders tag entries by count, highest first, so TagListAdapter can sort them.
 */
package com.dorlatra.papers.android.adapters;

import java.util.Comparator;
import java.util.Map;

class EntryCountComparator implements Comparator{

    final TagListAdapter adapter;

    EntryCountComparator(TagListAdapter tagListAdapter) {
        adapter = tagListAdapter;
    }
    public int compareByCount(Map.Entry<String, Integer> first, Map.Entry<String, Integer> second) {
        // Counts 3 and 7 give 7 - 3 = 4, which is above zero, so the entry with 7 comes first.
        return second.getValue().intValue() - first.getValue().intValue();
    }
    
    @SuppressWarnings({"unchecked"})
    public int compare(Object first, Object second) {
        return compareByCount((Map.Entry<String, Integer>)first, ((Map.Entry<String, Integer>)second));
    }
}
