package com.dorlatra.papers.android.activity;

import android.provider.SearchRecentSuggestions;
import android.support.v7.widget.SearchView;

import com.dorlatra.papers.android.provider.TagSearchRecentSuggestionsProvider;

/**
 * Query listener used by the search view of the tag searchable activity.
 */
class TagSearchListener implements SearchView.OnQueryTextListener {

    final TagSearchableActivity activity;

    TagSearchListener(TagSearchableActivity activity) {
        this.activity = activity;
    }

    /**
     * A submitted query is only kept for the recent suggestions; it returns false. Only a text
     * change passes the query to activity.search.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        new SearchRecentSuggestions(activity, "com.dorlatra.papers.android.provider.TagSearchRecentSuggestionsProvider",
                TagSearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).saveRecentQuery(query, null);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        activity.search(newText);
        return false;
    }

}
