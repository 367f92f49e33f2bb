package com.dorlatra.papers.android.async;

import com.google.b.g.a.g;
import com.google.b.g.a.r;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.news.fetch.RelatedTagsFetcher;

class TagListRunnable implements Runnable {

    final TagListTask task;
    final r result;

    TagListRunnable(TagListTask task, r result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        // Favorites are read at run time, not at construction, so later changes are included.
        RelatedTagsFetcher relatedTagsFetcher = new RelatedTagsFetcher(Application.getInstance().getTagSyncer().favoriteTags.getNames());

        // Related tags feed TagMapToFutureFunction, and its Integer result reaches
        // TagCountCallback.
        g.a(g.a(relatedTagsFetcher.getFuture(), new TagMapToFutureFunction(this)), new TagCountCallback(this));

        relatedTagsFetcher.run();

    }
}
