/*
 * Middle stage of the tag list chain: builds an UpdateFetcher from the related-tags map, starts it
 * and returns its future for transformAsync to mirror.
 */
package com.dorlatra.papers.android.async;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.dorlatra.papers.android.news.fetch.UpdateFetcher;

import java.util.Map;

class TagMapToFutureFunction implements AsyncFunction {

    final TagListRunnable task;

    TagMapToFutureFunction(TagListRunnable task) {
        this.task = task;
    }

    @Override
    public ListenableFuture apply(Object input) {
        // An input that is not a Map makes this cast throw ClassCastException.
        return apply((Map) input);
    }

    public ListenableFuture apply(Map input) {
        UpdateFetcher fetcher = new UpdateFetcher(input);
        fetcher.run();
        return fetcher.getFuture();
    }
}
