/*
 * Posts a sorted list of tag names to the related-tags endpoint and delivers the parsed reply, a
 * map whose values are lists of strings, through the future. createWork fills requestUrl and
 * requestBody, which buildUrl, configureConnection, getCacheNamespace and getCacheSource then
 * read, so createWork must run first. Response timing comes from TimedFetcher.
 */
package com.dorlatra.papers.android.news.fetch;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.stream.JsonReader;
import com.dorlatra.papers.android.Application;
import com.dorlatra.json.adapter.JsonAdapters;
import com.dorlatra.json.adapter.ListAdapter;
import com.dorlatra.json.adapter.MapAdapter;
import com.dorlatra.json.adapter.StringAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelatedTagsFetcher extends TimedFetcher {

    /**
     * Both fields are set in createWork and are null until then.
     */
    private String requestUrl;
    private JSONObject requestBody;

    public RelatedTagsFetcher(Collection<String> tags) {
        super(tags);
    }

    @Override
    protected long getMaxAgeMillis() {
        // 6*3600*1000 gives 21,600,000 ms, which is 6 hours, far longer than NewsFetcher's 20
        // minutes.
        return 6*3600*1000L;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Optional createWork(Optional input, SettableFuture callback) {
        if (!input.isPresent()) {
            return Optional.absent();
        }
        // Copying and sorting gives the same JSON body for the same tags whatever the collection's
        // order; for example, {b, a} and {a, b} both send ["a","b"].
        ArrayList<String> tags = new ArrayList<String>((Collection<String>) input.get());
        Collections.sort(tags);
        requestUrl = Application.getServerUrl() + "/3.0/news/tags/related";
        requestBody = new JSONObject();
        try {
            requestBody.put("tags", new JSONArray(tags));
        } catch (JSONException e) {
            // The JSON error is reported through the future and no work is created.
            callback.setException(e);
            return Optional.absent();
        }
        return super.createWork(input, callback);
    }

    @Override
    protected URL buildUrl(Optional input) throws MalformedURLException {
        return new URL(requestUrl);
    }

    @Override
    protected void configureConnection(HttpURLConnection connection, Optional input) throws IOException {
        super.configureConnection(connection, input);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
        writer.write(requestBody.toString());
        writer.flush();
        writer.close();
    }

    @Override
    protected String getCacheNamespace() {
        return requestUrl;
    }

    @Override
    protected void fetchData(HttpURLConnection connection, Optional tagsOpt, SettableFuture callback) throws IOException {

        // Parses the reply as a map whose values are lists of strings; get() requires the adapter
        // to return a present value.
        ListAdapter strListAdapter = new ListAdapter(true, JsonAdapters.ABSENT, new StringAdapter());
        MapAdapter tagsAdapter = new MapAdapter(true, Optional.absent(), strListAdapter, Optional.absent());

        Object relatedTagsMap = tagsAdapter.read(new JsonReader(new BufferedReader(new InputStreamReader(openResponseStream(connection))))).get();

        callback.set(relatedTagsMap);

    }

    @Override
    protected String logTag() {
        return "RelatedTagsFetcher";
    }

    @Override
    protected String getCacheSource() {
        // Serialised afresh on each call, so it matches the text written in configureConnection as
        // long as requestBody is unchanged.
        return requestBody.toString();
    }

}
