/*
 * Fetches related tags for the input collection, then news for the map that fetch produces, and
 * completes the shared future with the final cursor or the first failure. Every stage of the chain
 * runs on the direct executor, in whichever thread completes the previous future.
 */
package com.dorlatra.papers.android.async;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.papers.android.news.fetch.RelatedTagsFetcher;

import java.util.Collection;

class CollectionFetchRunnable implements Runnable {
    final MultiFetchTask task;
    final Optional input;
    final SettableFuture future;

    CollectionFetchRunnable(MultiFetchTask multiFetchTask, Optional input, SettableFuture future) {
        this.task = multiFetchTask;
        this.input = input;
        this.future = future;
    }

    @Override
    public void run() {
        // input must be present, or Optional.get throws IllegalStateException.
        RelatedTagsFetcher fetcher = new RelatedTagsFetcher((Collection) input.get());
        Futures.addCallback(Futures.transformAsync(fetcher.getFuture(), new MapToFutureFunction(CollectionFetchRunnable.this), MoreExecutors.directExecutor()), new CollectionResultCallback(this), MoreExecutors.directExecutor());
        // The fetch starts only after the chain and callback are attached.
        fetcher.run();
    }
}
