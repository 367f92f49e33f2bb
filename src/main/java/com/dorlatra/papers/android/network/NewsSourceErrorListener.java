/*
 * Handles a failed source fetch: it logs the error, fails the caller's future and releases the
 * source id held in NewsSourceFetcher's in-flight set.
 */
package com.dorlatra.papers.android.network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.SettableFuture;

class NewsSourceErrorListener implements Response.ErrorListener {

    final NewsSourceFetcher fetcher;
    final Optional sourceId;
    final SettableFuture callback;

    NewsSourceErrorListener(NewsSourceFetcher fetcher, Optional sourceId, SettableFuture callback) {
        this.fetcher = fetcher;
        this.sourceId = sourceId;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("NewsSourceFetcher", "Could not retrieve data for source " + this.sourceId.get(), error);
        callback.setException(error);
        // Without this removal the id would stay in inFlightSourceIds, and every later fetch of
        // the same source would fail at once with "Another request in progress".
        NewsSourceFetcher.inFlightSourceIds.remove(this.sourceId.get());
    }

}
