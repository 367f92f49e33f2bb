package com.dorlatra.papers.android.network;

import android.util.Log;

import com.a.a.ac;
import com.a.a.w;
import com.google.b.a.aa;
import com.google.b.g.a.r;

class NewsSourceErrorListener implements w {

    final NewsSourceFetcher fetcher;
    final aa sourceId;
    final r callback;

    NewsSourceErrorListener(NewsSourceFetcher fetcher, aa sourceId, r callback) {
        this.fetcher = fetcher;
        this.sourceId = sourceId;
        this.callback = callback;
    }

    /**
     * The error is reported first, then the source id is freed so a later fetch for it can start
     * again.
     */
    @Override
    public void a(ac error) {
        Log.e("NewsSourceFetcher", "Could not retrieve data for source " + this.sourceId.c(), error);
        callback.a(error);
        NewsSourceFetcher.inFlightSourceIds.remove(this.sourceId.c());
    }

}
