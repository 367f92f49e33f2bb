/*
 * Converts the related-news JSON array into a MatrixCursor with one row per item and completes the
 * future with it. If any item lacks a field, the future fails instead.
 */
package com.dorlatra.papers.android.network;

import android.database.MatrixCursor;
import android.util.Log;

import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.papers.android.async.ProcessingTimeListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RelatedNewsSuccessListener extends ProcessingTimeListener {

    final RelatedNewsFetcher fetcher;
    final SettableFuture callback;

    RelatedNewsSuccessListener(RelatedNewsFetcher fetcher, SettableFuture callback) {
        super(fetcher);
        this.fetcher = fetcher;
        this.callback = callback;
    }


    @Override
    public void process(Object response) {
        handleRelatedArray((JSONArray) response);
    }

    public void handleRelatedArray(JSONArray related) {
        // "_id" is filled with the row index, since Android cursor adapters need an _id column;
        // the first item gets 0, the second 1.
        String[] relatedNewsColumns = {"_id", "newsId", "sourceId", "creationTime", "title", "description", "imgLink", "link", "tags"};
        MatrixCursor matrixCursor = new MatrixCursor(relatedNewsColumns, related.length());

        try {
            for (int i = 0; i < related.length(); i++) {
                JSONObject obj = related.getJSONObject(i);
                matrixCursor.addRow(new Object[] {i, obj.getLong("id"), obj.getLong("sourceId"), obj.getLong("creationTime"),
                        obj.getString("title"), obj.getString("description"), obj.getString("imgLink"), obj.getString("link"),
                        obj.getString("tags")});
            }
        } catch (JSONException e) {
            Log.e("RelatedNewsFetcher", "Error parsing JSON", e);
            // Rows added before the failing item are dropped along with the cursor, so the future
            // gets either the whole list or an error.
            callback.setException(e);
            return;
        }

        callback.set(matrixCursor);
    }

}
