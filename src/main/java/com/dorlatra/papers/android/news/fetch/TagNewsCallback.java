/*
 * Handles each tag-to-news-list entry of a parsed map. Every news item is stored through
 * newsDao.insertNews together with two neighbours that TagRankingLoader.findNeighbours picks from
 * the item's tags and tagsMap. Tags that brought at least one item are appended to tagNames, and
 * counts[0] adds up the items over all entries; both are shared with the caller, who reads them
 * after parsing.
 */
package com.dorlatra.papers.android.news.fetch;

import com.dorlatra.json.adapter.MapEntryListener;
import com.dorlatra.papers.android.db.DatabaseHolder;
import com.dorlatra.papers.android.util.TagRankingLoader;

import org.json.JSONArray;

import java.util.List;
import java.util.Map;

class TagNewsCallback implements MapEntryListener {

    final UpdateFetcher owner;
    final Map<String, List<String>> tagsMap;
    final DatabaseHolder database;
    final List<String> tagNames;
    final int[] counts;

    TagNewsCallback(UpdateFetcher owner, Map<String, List<String>> tagsMap, DatabaseHolder database, List<String> tagNames, int[] counts) {
        this.owner = owner;
        this.tagsMap = tagsMap;
        this.database = database;
        this.tagNames = tagNames;
        this.counts = counts;
    }

    @SuppressWarnings("unchecked")
	@Override
    public void onEntry(String key, Object value) {
        insertTagNews(key, (List<Map<String, Object>>) value);
    }

    @SuppressWarnings("unchecked")
    public void insertTagNews(String tagName, List<Map<String, Object>> newsList) {
        for (Map<String, Object> entry : newsList) {

            List<String> newsTags = (List<String>) entry.get("tags");
            // Only the first two elements are used, as the last two insert arguments.
            String[] neighbours = TagRankingLoader.findNeighbours(tagName, newsTags, tagsMap);

            database.newsDao.insertNews((Long) entry.get("id"),
                    (Long) entry.get("sourceId"),
                    (Long) entry.get("creationTime"),
                    entry.get("title").toString(),
                    entry.get("description").toString(),
                    entry.get("imgLink").toString(),
                    entry.get("link").toString(),
                    new JSONArray(newsTags).toString(),
                    neighbours[0],
                    neighbours[1]);
        }
        // A tag with an empty list adds 0 to the count and is left out of tagNames.
        if (newsList.size() > 0) {
            tagNames.add(tagName);
        }
        // For example, entries with 3 and 0 items raise counts[0] by 3 and add one name.
        counts[0] = counts[0] + newsList.size();
    }
}
