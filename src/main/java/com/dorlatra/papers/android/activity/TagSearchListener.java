package com.dorlatra.papers.android.activity;

import android.support.v7.widget.SearchView;

/**
 * Query listener used by the search view of the tag searchable activity.
 */
class TagSearchListener implements SearchView.OnQueryTextListener {

    final TagSearchableActivity activity;

    TagSearchListener(TagSearchableActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores a submitted query and returns false. Only a text change passes the query to
     * activity.search.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        activity.search(newText);
        return false;
    }

}
