package com.dorlatra.papers.android.activity.fragment.mainactivity;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

import com.google.common.base.Optional;
import com.google.common.collect.Sets;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.news.fetch.RelatedTagsFetcher;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads the discovery tags. With no favourites it returns tags by frequency; otherwise it returns
 * the tags related to the favourites, minus the favourites themselves.
 */
class FavoriteTagsLoader extends AsyncTaskLoader<Cursor> {

    private Optional<RelatedTagsFetcher> taskOptional = Optional.absent();

    public FavoriteTagsLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(Cursor data) {
        super.deliverResult(data);
        // kill any task that is pending
        if (taskOptional.isPresent()) {
            taskOptional.get().getFuture().cancel(true);
        }
    }

    @Override
    public Cursor loadInBackground() {
        return loadFavoriteTagsCursor();
    }


    public Cursor loadFavoriteTagsCursor() {

        List<String> favorites = Application.getInstance().getDatabaseHolder().tagCache.getFavoriteNames();
        if(favorites.isEmpty()) {
            return Application.getInstance().getDatabaseHolder().tagDao.getTagsByFrequency();
        }
        else {
            RelatedTagsFetcher relatedTagsFetcher = new RelatedTagsFetcher(favorites);
            taskOptional = Optional.of(relatedTagsFetcher);
            // get() blocks until the fetch result is ready, or throws once the future is cancelled
            // from deliverResult(Cursor) or onReset().
            relatedTagsFetcher.run();
            try {
                Map<String, List<String>> result = (Map<String, List<String>>) relatedTagsFetcher.getFuture().get();
                return queryTagCursor(result);
            } catch (Exception e) {
                return null;
            }
        }

    }

    /**
     * Query and return a Cursor object with the tags found in a tag data structure provided by
     * {@link RelatedTagsFetcher}, leaving out the favorite tags.
     *
     * @param tagMap the data structure storing the related tags
     * @return the Cursor object for the list of tags
     */
    private Cursor queryTagCursor(Map<String, List<String>> tagMap) {
        Set<String> relatedTagNames = Sets.newHashSet();
        // The set drops duplicates across lists. If two favourites are both related to the same
        // tag, that tag is queried once.
        for (List<String> relatedTags : tagMap.values()) {
            relatedTagNames.addAll(relatedTags);
        }
        // The favourites are read again at query time rather than reused from
        // loadFavoriteTagsCursor.
        relatedTagNames.removeAll(Application.getInstance().getDatabaseHolder().tagCache.getFavoriteNames());
        return Application.getInstance().getDatabaseHolder().tagDao.queryTagsByNames(relatedTagNames.toArray(new String[0]));
    }

    @Override
    protected void onReset() {
        super.onReset();
        // kill the task
        if (taskOptional.isPresent()) {
            taskOptional.get().getFuture().cancel(true);
        }
    }

}
