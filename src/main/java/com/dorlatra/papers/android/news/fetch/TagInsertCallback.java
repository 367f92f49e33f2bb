/*
 * Receives each parsed tag object and inserts it into the tag table with a running position, so
 * tags are numbered 0, 1, 2 in the order the reply lists them.
 */
package com.dorlatra.papers.android.news.fetch;

import com.dorlatra.json.adapter.ValueListener;
import com.dorlatra.papers.android.db.DatabaseHolder;

import java.util.Map;

class TagInsertCallback implements ValueListener {

    final TagsFetcher owner;
    final DatabaseHolder database;
    /**
     * Count of tags inserted so far; use one instance per download so that positions start at 0.
     */
    private int position;

    TagInsertCallback(TagsFetcher owner, DatabaseHolder database) {
        this.owner = owner;
        this.database = database;
        position = 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onValue(Object item) {
        insertTag((Map<String, Object>) item);
    }
    
    public void insertTag(Map<String, Object> item) {
            // name and imgUrl must be non-null and newsCount must be an Integer, or the insert
            // throws before position advances.
            database.tagDao.insertTag(
                    item.get("name").toString(),
                    position,
                    item.get("imgUrl").toString(),
                    (Integer) item.get("newsCount")
                    );
            position++;
    }

}
