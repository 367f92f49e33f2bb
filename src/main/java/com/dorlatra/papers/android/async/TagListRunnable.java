/*
 * Fetches related tags for the cached favorite names, feeds the returned map to an update fetch,
 * and completes the result future with the final Integer or the failure. The chain is attached
 * before the related-tags fetcher starts, and every stage runs on the direct executor.
 */
package com.dorlatra.papers.android.async;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.news.fetch.RelatedTagsFetcher;

class TagListRunnable implements Runnable {

    final TagListTask task;
    final SettableFuture result;

    TagListRunnable(TagListTask task, SettableFuture result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        // Favorite names come from the in-memory tag cache held by the database holder, not from a
        // query.
        RelatedTagsFetcher relatedTagsFetcher = new RelatedTagsFetcher(Application.getInstance().getDatabaseHolder().tagCache.getFavoriteNames());

        Futures.addCallback(Futures.transformAsync(relatedTagsFetcher.getFuture(), new TagMapToFutureFunction(this), MoreExecutors.directExecutor()), new TagCountCallback(this), MoreExecutors.directExecutor());

        relatedTagsFetcher.run();

    }
}
