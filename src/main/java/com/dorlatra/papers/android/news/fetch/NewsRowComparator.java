/*
 * Comparator for the Object[] rows that NewsFetcher builds, reading creationTime at index 3.
 */
package com.dorlatra.papers.android.news.fetch;

import java.util.Comparator;

final class NewsRowComparator implements Comparator {

    // Orders news rows by creation time, newest first
    public int compareByTime(Object[] newsItem1, Object[] newsItem2) {
        // Unboxing requires a Long at index 3. For times 100 and 200, compare returns 1, which
        // places 200 first.
        final long time1 = (Long) newsItem1[3];
        final long time2 = (Long) newsItem2[3];
        return time1 == time2 ? 0 : (time2 > time1 ? 1 : -1);
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareByTime((Object[])obj1, (Object[])obj2);
    }

}
