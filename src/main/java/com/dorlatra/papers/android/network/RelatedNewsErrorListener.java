/*
 * Fails the related-news future with the VolleyError of a failed request, so the caller's future
 * ends with the network or server error.
 */
package com.dorlatra.papers.android.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.util.concurrent.SettableFuture;

class RelatedNewsErrorListener implements Response.ErrorListener {

    final RelatedNewsFetcher fetcher;
    final SettableFuture callback;

    RelatedNewsErrorListener(RelatedNewsFetcher fetcher, SettableFuture callback) {
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.setException(error);
    }

}
