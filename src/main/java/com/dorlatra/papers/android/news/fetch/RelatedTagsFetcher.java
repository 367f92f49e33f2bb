package com.dorlatra.papers.android.news.fetch;

import com.google.b.a.aa;
import com.google.b.g.a.r;
import com.google.c.b.a_2;
import com.dorlatra.json.adapter.JsonAdapters;
import com.dorlatra.json.adapter.ListAdapter2;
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

    private String requestUrl;
    private JSONObject requestBody;

    public RelatedTagsFetcher(Collection<String> tags) {
        super(tags);
    }

    @Override
    protected long timeoutMillis() {
        return 6*3600*1000L;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected aa prepareRequest(aa input, r callback) {
        if (!input.b()) {
            return aa.e();
        }
        ArrayList<String> tags = new ArrayList<String>((Collection<String>) input.c());
        Collections.sort(tags);
        requestUrl = "http://203.0.113.10/3.0/news/tags/related";
        requestBody = new JSONObject();
        try {
            requestBody.put("tags", new JSONArray(tags));
        } catch (JSONException e) {
            callback.a(e);
            return aa.e();
        }
        return super.prepareRequest(input, callback);
    }

    @Override
    protected URL buildUrl(aa input) throws MalformedURLException {
        return new URL(requestUrl);
    }

    @Override
    protected void configureConnection(HttpURLConnection connection, aa input) throws IOException {
        super.configureConnection(connection, input);
        connection.setRequestMethod("POST");
        OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
        writer.write(requestBody.toString());
        writer.flush();
        writer.close();
    }

    @Override
    protected String getUrl() {
        return requestUrl;
    }

    @Override
    protected void fetchData(HttpURLConnection connection, aa tagsOpt, r callback) throws IOException {

        ListAdapter2 strListAdapter = new ListAdapter2(true, JsonAdapters.ABSENT, new StringAdapter());
        MapAdapter tagsAdapter = new MapAdapter(true, aa.e(), strListAdapter, aa.e());

        Object relatedTagsMap = tagsAdapter.read(new a_2(new BufferedReader(new InputStreamReader(openStream(connection))))).c();

        callback.a(relatedTagsMap);

    }

    @Override
    protected String logTag() {
        return "RelatedTagsFetcher";
    }

    @Override
    protected String getRequestBody() {
        return requestBody.toString();
    }

}
