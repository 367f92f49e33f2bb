package com.dorlatra.papers.android.activity;

import android.support.v7.widget.db;

/**
 * Query listener used by the search view of the tag searchable activity.
 */
class TagSearchListener implements db {

    final TagSearchableActivity activity;

    TagSearchListener(TagSearchableActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores newText and returns false. Only b passes a query to activity.search.
     */
    @Override
    public boolean a(String newText) {
        return false;
    }

    @Override
    public boolean b(String query) {
        activity.search(query);
        return false;
    }

}
