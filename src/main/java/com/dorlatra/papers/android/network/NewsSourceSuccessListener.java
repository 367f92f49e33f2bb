package com.dorlatra.papers.android.network;

import android.util.Log;

import com.google.b.a.aa;
import com.google.b.g.a.r;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.async.ProcessingTimeRunnable;

import org.json.JSONException;
import org.json.JSONObject;

class NewsSourceSuccessListener extends ProcessingTimeRunnable {

    final NewsSourceFetcher fetcher;
    final r callback;
    final aa sourceId;

    NewsSourceSuccessListener(NewsSourceFetcher fetcher, r callback, aa sourceId) {
        super(fetcher);
        this.fetcher = fetcher;
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void process(Object response) {
        handleSourceObject((JSONObject) response);
    }

    /**
     * The in-flight id is removed whether parsing succeeds or fails. On JSONException only a log
     * line is written and callback is not called.
     */
    public void handleSourceObject(JSONObject source) {
        try {
            String sourceName = source.getString("name");
            Application.getInstance().getTagSyncer().sourceStore.saveSource(source.getLong("id"), sourceName, source.getString("homepageUrl"), source.getString("logoUrl"));
            callback.a(sourceName);
        } catch(JSONException e) {
            Log.e("NewsSourceFetcher", "Could not retrieve data for source " + sourceId.c(), e);
        }

        // Without this removal, every later fetch of this source would be rejected as already in
        // progress.
        NewsSourceFetcher.inFlightSourceIds.remove(sourceId.c());
    }

}
