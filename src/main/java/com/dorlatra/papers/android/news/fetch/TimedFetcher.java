package com.dorlatra.papers.android.news.fetch;

import com.google.android.gms.analytics.p;
import com.google.b.a.aa;
import com.google.b.g.a.r;
import com.dorlatra.app.fetch.http.HttpFetcher;
import com.dorlatra.papers.android.Application;

import java.io.IOException;
import java.net.HttpURLConnection;

public abstract class TimedFetcher extends HttpFetcher {

    public TimedFetcher(Object input) {
        super(input);
    }

    protected abstract void fetchData(HttpURLConnection connection, aa input, r callback) throws IOException;

    protected abstract String logTag();

    @Override
    protected final void execute(HttpURLConnection connection, aa input, r callback) throws IOException {
        long start = System.currentTimeMillis();
        fetchData(connection, input, callback);
        long end = System.currentTimeMillis();
        Application.getInstance().getTracker().a(new p()
                .b("API")
                .a("Data Retrieval & Processing Time")
                .a(end - start)
                .c(logTag())
                .a());
    }

}
