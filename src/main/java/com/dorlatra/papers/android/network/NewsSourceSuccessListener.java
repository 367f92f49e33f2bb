/*
 * Stores a fetched news source in the local database and completes the caller's future with the
 * source name. It then frees the source id so the source can be fetched again.
 */
package com.dorlatra.papers.android.network;

import android.util.Log;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.async.RunnableProcessingTimeListener;

import org.json.JSONException;
import org.json.JSONObject;

class NewsSourceSuccessListener extends RunnableProcessingTimeListener {

    final NewsSourceFetcher fetcher;
    final SettableFuture callback;
    final Optional sourceId;

    NewsSourceSuccessListener(NewsSourceFetcher fetcher, SettableFuture callback, Optional sourceId) {
        super(fetcher);
        this.fetcher = fetcher;
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void process(Object response) {
        // The cast relies on NewsSourceFetcher issuing a JsonObjectRequest, whose responses are
        // JSONObject.
        handleSourceObject((JSONObject) response);
    }

    /**
     * The in-flight id is removed whether parsing succeeds or fails. On JSONException the error is
     * logged and passed to callback.
     */
    public void handleSourceObject(JSONObject source) {
        try {
            String sourceName = source.getString("name");
            // All four fields are read before insertNewsSource runs, so a missing key throws
            // before anything is stored. The row uses the id from the response, not sourceId.
            Application.getInstance().getDatabaseHolder().newsDao.insertNewsSource(source.getLong("id"), sourceName, source.getString("homepageUrl"), source.getString("logoUrl"));
            callback.set(sourceName);
        } catch(JSONException e) {
            Log.e("NewsSourceFetcher", "Could not retrieve data for source " + sourceId.get(), e);
            callback.setException(e);
        }

        NewsSourceFetcher.inFlightSourceIds.remove(sourceId.get());
    }

}
