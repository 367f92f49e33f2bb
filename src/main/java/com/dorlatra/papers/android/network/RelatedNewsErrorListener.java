package com.dorlatra.papers.android.network;

import com.a.a.ac;
import com.a.a.w;
import com.google.b.g.a.r;

class RelatedNewsErrorListener implements w {

    final RelatedNewsFetcher fetcher;
    final r callback;

    RelatedNewsErrorListener(RelatedNewsFetcher fetcher, r callback) {
        this.fetcher = fetcher;
        this.callback = callback;
    }

    /**
     * The network error goes to callback unchanged, and nothing is logged here.
     */
    @Override
    public void a(ac error) {
        callback.a(error);
    }

}
