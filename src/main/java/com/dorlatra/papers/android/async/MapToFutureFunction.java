package com.dorlatra.papers.android.async;

import com.google.b.g.a.c;
import com.google.b.g.a.o;
import com.dorlatra.papers.android.news.fetch.NewsFetcher;

import java.util.Map;

/**
 * Turns the related-tags map into news by starting a NewsFetcher.
 */
class MapToFutureFunction implements c {

    final CollectionFetchRunnable task;

    MapToFutureFunction(CollectionFetchRunnable task) {
        this.task = task;
    }

    @Override
    public o a(Object input) {
        // Input that is not a Map throws ClassCastException.
        return a((Map) input);
    }

    public o a(Map input) {
        NewsFetcher fetcher = new NewsFetcher(input);
        fetcher.run();
        return fetcher.getFuture();
    }
}
