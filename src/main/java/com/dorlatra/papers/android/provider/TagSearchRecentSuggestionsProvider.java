/*
 * Keeps recent search queries for the platform's search suggestions, registered under the
 * authority passed to setupSuggestions.
 */
package com.dorlatra.papers.android.provider;

import android.content.SearchRecentSuggestionsProvider;

public class TagSearchRecentSuggestionsProvider extends SearchRecentSuggestionsProvider {

    public TagSearchRecentSuggestionsProvider() {
        setupSuggestions("com.dorlatra.papers.android.provider.TagSearchRecentSuggestionsProvider", DATABASE_MODE_QUERIES);
    }

}
