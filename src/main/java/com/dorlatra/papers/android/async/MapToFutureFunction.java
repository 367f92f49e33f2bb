/*
 * Second stage of the collection fetch chain: turns the map from the related-tags fetch into a
 * news fetch, whose future transformAsync then mirrors.
 */
package com.dorlatra.papers.android.async;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.dorlatra.papers.android.news.fetch.NewsFetcher;

import java.util.Map;

class MapToFutureFunction implements AsyncFunction {

    final CollectionFetchRunnable task;

    MapToFutureFunction(CollectionFetchRunnable task) {
        this.task = task;
    }

    @Override
    public ListenableFuture apply(Object input) {
        return apply((Map) input);
    }

    public ListenableFuture apply(Map input) {
        NewsFetcher fetcher = new NewsFetcher(input);
        // Started before its future is returned, so the caller receives a fetch already in
        // progress.
        fetcher.run();
        return fetcher.getFuture();
    }
}
