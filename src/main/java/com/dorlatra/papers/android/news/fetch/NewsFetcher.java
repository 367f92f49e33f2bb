/*
 * Posts the sorted tag names and the disabled source ids to the news-by-tag endpoint and turns the
 * reply into a MatrixCursor of news rows, newest first. createWork must run before
 * configureConnection and getCacheSource, because it builds the request body that both of them
 * read. fetchData parses the reply with NewsListSchema and builds one row per news item per tag.
 * Each row gets the leading and related tags found from the tag rankings, the rows are sorted with
 * NewsRowComparator, and the cursor is set on the future.
 */
package com.dorlatra.papers.android.news.fetch;

import android.database.MatrixCursor;
import android.provider.BaseColumns;
import android.util.Log;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.stream.JsonReader;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.sync.schema.NewsListSchema;
import com.dorlatra.papers.android.util.TagRankingLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFetcher extends TimedFetcher {

    /**
     * JSON text built in createWork; it stays null until createWork has run with a present input
     * and no JSON error.
     */
    private String requestBody;

    /**
     * NewsRowComparator keeps no fields, so one shared instance serves every fetch.
     */
    private static final Comparator newsByTimeComparator = new NewsRowComparator();

    public NewsFetcher(Map<String, Void> tags) {
        super(tags);
    }

    @Override
    protected long getMaxAgeMillis() {
        // 20*60*1000 gives 1,200,000 ms, which is 20 minutes.
        return 20*60*1000L;
    }

    @SuppressWarnings("unchecked")
	@Override
    protected Optional createWork(Optional input, SettableFuture callback) {
        // An absent input yields no work and leaves the future untouched here.
        if (!input.isPresent()) {
            return Optional.absent();
        }
        try {
            List<String> tags = new ArrayList<String>(((Map<String, Void>)input.get()).keySet());
            // Sorting makes the tag order in the body, and so the cache source string, independent
            // of the map's iteration order.
            Collections.sort(tags);
            JSONObject requestJObj = new JSONObject();
            JSONArray jArray = new JSONArray();
            for (String tag : tags) {
                JSONObject tagObj = new JSONObject();
                tagObj.put("name", tag);
                // Every tag is sent with a latest timestamp of 0, unlike UpdateFetcher, which
                // sends each favorite tag's stored time.
                tagObj.put("latestNewsTimestamp", 0L);
                jArray.put(tagObj);
            }
            requestJObj.put("tagRequests", jArray);
            requestJObj.put("disabledSources", new JSONArray(Application.getInstance().getDatabaseHolder().tagCache.getDisabledSourceIds()));
            // Stored before super.createWork so that the later connection and cache calls see this
            // body.
            requestBody = requestJObj.toString();
            return super.createWork(input, callback);
        } catch (JSONException e) {
            // A JSON failure is reported through the future and no work is created.
            callback.setException(e);
        }
        return Optional.absent();
    }

    @Override
    protected URL buildUrl(Optional input) throws MalformedURLException {
        return new URL(Application.getServerUrl() + "/3.0/news/tags");
    }

    @Override
    protected void configureConnection(HttpURLConnection connection, Optional input) throws IOException {
        super.configureConnection(connection, input);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
        writer.write(requestBody);
        writer.flush();
        writer.close();
    }

    @Override
    protected String getCacheNamespace() {
        return Application.getServerUrl() + "/3.0/news/tags";
    }

    @SuppressWarnings("unchecked")
	@Override
    protected void fetchData(HttpURLConnection connection, Optional tagsOpt, SettableFuture callback) throws IOException {

        // The casts assume NewsListSchema yields a map from tag name to a list of news maps, and
        // get() requires the read to return a present value.
        Map<String, List<Map<String, Object>>> newsByTag = (Map<String, List<Map<String, Object>>>) (new NewsListSchema().read(new JsonReader(new BufferedReader(new InputStreamReader(openResponseStream(connection))))).get());

        Log.d("NewsFetcher", "Retrieved news for " + newsByTag.size() + " tags");

        List<Object[]> matrixCursorData = Lists.newArrayList();
        List<Object> temp = new ArrayList<Object>();       

        // tagsOpt.get() relies on createWork having refused an absent input.
        Map<String, List<String>> tagRankings = TagRankingLoader.loadRankings((Map<String, Void>) tagsOpt.get());

        for (String tag : newsByTag.keySet()) {

            List<Map<String, Object>> newsList = newsByTag.get(tag);

            if (newsList.isEmpty()) {
                continue;
            }

            for (int i = 0, count = newsList.size(); i < count; i++) {
                // temp is reused for every row; toArray copies it into a new array, so clearing it
                // does not alter rows already added.
                temp.clear();
                Map<String, Object> newsObj = newsList.get(i);

                List<String> newsTags = (List<String>) newsObj.get("tags");

                // Index 0 fills the leadingTag column and index 1 fills the relatedTag column.
                String[] neighbours = TagRankingLoader.findNeighbours(tag, newsTags, tagRankings);

                // The _ID is the row's position in build order, so after the time sort the ids are
                // no longer ascending. For example, rows built with times 100 and then 200 get ids
                // 0 and 1 and come out as id 1, then id 0.
                temp.add(matrixCursorData.size());
                temp.add(newsObj.get("id"));
                temp.add(newsObj.get("sourceId"));
                temp.add(newsObj.get("creationTime"));
                temp.add(newsObj.get("title"));
                temp.add(newsObj.get("description"));
                temp.add(newsObj.get("imgLink"));
                temp.add(newsObj.get("link"));
                temp.add(new JSONArray(newsTags).toString());
                temp.add(neighbours[0]);
                temp.add(neighbours[1]);


                matrixCursorData.add(temp.toArray(new Object[]{}));

            }            

        }

        // Column order must match the order in which values are added to temp, because
        // NewsRowComparator reads creationTime from index 3.
        MatrixCursor curs = new MatrixCursor(new String[]{ BaseColumns._ID, "newsId",  "sourceId", "creationTime", "title", "description", "imgLink", "link", "tags", "leadingTag", "relatedTag"});

        // Collections.sort is stable, so items with equal times keep the order of the tag loop. A
        // news item listed under two tags appears as two rows.
        Collections.sort(matrixCursorData, newsByTimeComparator);

        for (Object[] e : matrixCursorData) {
            curs.addRow(e);           
        }
        callback.set(curs);

    }

    @Override
    protected String logTag() {
        return "NewsFetcher";
    }

    @Override
    protected String getCacheSource() {
        // Returns the body built in createWork, which covers both the tag set and the disabled
        // sources.
        return requestBody;
    }
}
