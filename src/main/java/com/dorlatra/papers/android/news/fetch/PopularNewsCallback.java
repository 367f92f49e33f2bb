/*
 * Stores each popular news entry the JSON parser reports through newsDao, after clearing the
 * stored popular news once per callback instance. A fresh instance per fetch makes the new list
 * replace the old one; reusing an instance appends to what it stored before.
 */
package com.dorlatra.papers.android.news.fetch;

import com.dorlatra.json.adapter.ValueListener;
import com.dorlatra.papers.android.db.DatabaseHolder;

import org.json.JSONArray;

import java.util.List;
import java.util.Map;

class PopularNewsCallback implements ValueListener {

    final UpdateFetcher owner;
    final DatabaseHolder database;
    /**
     * Stays false when no entry arrives, so an empty response leaves the old popular news in
     * place.
     */
    private boolean popularNewsCleared;

    PopularNewsCallback(UpdateFetcher owner, DatabaseHolder database) {
        this.owner = owner;
        this.database = database;
        popularNewsCleared = false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onValue(Object item) {
        insertPopularNews((Map<String, Object>)item);
    }

    public void insertPopularNews(Map<String, Object> newsEntry) {
        // Existing popular news are wiped once, before the first entry is stored
        if (!popularNewsCleared) {
            database.newsDao.clearPopularNews();
            popularNewsCleared = true;
        }

        // Fields are taken from the entry map by key, and the tags list is stored as JSON array
        // text.
        database.newsDao.insertPopularNews((Long) newsEntry.get("id"),
                (Long) newsEntry.get("sourceId"),
                (Long) newsEntry.get("creationTime"),
                newsEntry.get("title").toString(),
                newsEntry.get("description").toString(),
                newsEntry.get("imgLink").toString(),
                newsEntry.get("link").toString(),
                new JSONArray((List<?>)newsEntry.get("tags")).toString());
    }

}
