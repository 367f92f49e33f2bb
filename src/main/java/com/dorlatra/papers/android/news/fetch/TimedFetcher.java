/*
 * Same timing wrapper as ApiFetcher, but built on the cached HTTP fetcher, and used by NewsFetcher
 * and RelatedTagsFetcher. Subclasses supply fetchData to parse the reply and complete the future,
 * and logTag as the label of the timing hit.
 */
package com.dorlatra.papers.android.news.fetch;

import com.google.android.gms.analytics.HitBuilders;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.app.fetch.http.HttpCachedFetcher;
import com.dorlatra.papers.android.Application;

import java.io.IOException;
import java.net.HttpURLConnection;

public abstract class TimedFetcher extends HttpCachedFetcher {

    public TimedFetcher(Object input) {
        super(input);
    }

    protected abstract void fetchData(HttpURLConnection connection, Optional input, SettableFuture callback) throws IOException;

    protected abstract String logTag();

    @Override
    protected final void readResponse(HttpURLConnection connection, Optional input, SettableFuture callback) throws IOException {
        long start = System.currentTimeMillis();
        fetchData(connection, input, callback);
        long end = System.currentTimeMillis();
        Application.getInstance().getTracker().send(new HitBuilders.TimingBuilder()
                .setCategory("API")
                .setVariable("Data Retrieval & Processing Time")
                .setValue(end - start)
                .setLabel(logTag())
                .build());
    }

}
