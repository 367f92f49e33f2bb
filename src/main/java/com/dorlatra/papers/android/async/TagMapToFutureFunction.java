package com.dorlatra.papers.android.async;

import com.google.b.g.a.c;
import com.google.b.g.a.o;
import com.dorlatra.papers.android.news.fetch.UpdateFetcher;

import java.util.Map;

/**
 * Turns the related-tags map into an update by starting an UpdateFetcher.
 */
class TagMapToFutureFunction implements c {

    final TagListRunnable task;

    TagMapToFutureFunction(TagListRunnable task) {
        this.task = task;
    }

    @Override
    public o a(Object input) {
        // Input that is not a Map throws ClassCastException.
        return a((Map) input);
    }

    public o a(Map input) {
        UpdateFetcher fetcher = new UpdateFetcher(input);
        fetcher.run();
        return fetcher.getFuture();
    }
}
