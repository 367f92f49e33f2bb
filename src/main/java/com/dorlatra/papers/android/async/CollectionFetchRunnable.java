package com.dorlatra.papers.android.async;

import com.google.b.a.aa;
import com.google.b.g.a.g;
import com.google.b.g.a.r;
import com.dorlatra.papers.android.news.fetch.RelatedTagsFetcher;

import java.util.Collection;

class CollectionFetchRunnable implements Runnable {
    final MultiFetchTask task;
    final aa input;
    final r future;

    CollectionFetchRunnable(MultiFetchTask multiFetchTask, aa input, r future) {
        this.task = multiFetchTask;
        this.input = input;
        this.future = future;
    }

    @Override
    public void run() {
        RelatedTagsFetcher fetcher = new RelatedTagsFetcher((Collection) input.c());
        g.a(g.a(fetcher.getFuture(), new MapToFutureFunction(CollectionFetchRunnable.this)), new CollectionResultCallback(this));
        fetcher.run();
    }
}
