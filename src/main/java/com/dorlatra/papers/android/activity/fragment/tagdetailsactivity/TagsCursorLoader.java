/*
 * Finds the tags related to one tag on a loader worker thread. A fetcher returns a map from tag
 * name to related names, and the names listed under this tag are then looked up in the app's tag
 * table. As in the news loader, the fetcher is kept so that delivery or reset can cancel its
 * future.
 */
package com.dorlatra.papers.android.activity.fragment.tagdetailsactivity;

import android.content.Context;
import android.database.Cursor;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.dorlatra.papers.android.news.fetch.RelatedTagsFetcher;

import java.util.List;
import java.util.Map;

class TagsCursorLoader extends android.support.v4.content.AsyncTaskLoader {

    private Optional<RelatedTagsFetcher> taskOptional = Optional.absent();

    private final String tagName;

    public TagsCursorLoader(Context context, String tagName) {
        super(context);
        this.tagName = tagName;
    }

    public void deliverCursor(Cursor cursor) {
        super.deliverResult(cursor);
        if(taskOptional.isPresent()) {
            taskOptional.get().getFuture().cancel(true);
        }

    }

    @Override
    public void deliverResult(Object o) {
        deliverCursor((Cursor)o);
    }

    @Override
    public Object loadInBackground() {
        return queryTags();
    }

    public Cursor queryTags() {
        taskOptional = Optional.of(new RelatedTagsFetcher(ImmutableList.of(tagName)));
        taskOptional.get().run();
        Cursor result = null;
        try {
            Map<String, List<String>> relatedTagsMap = (Map<String, List<String>>) taskOptional.get().getFuture().get();
            // Takes only the list for this tag: for tag "x" and the map {x=[a, b]}, the query
            // below receives [a, b]. A missing key gives null here, and the exception that follows
            // turns into a null result.
            List<String> relatedTags = relatedTagsMap.get(tagName);
            result = com.dorlatra.papers.android.Application.getInstance().getDatabaseHolder().tagDao.queryTagsByNames(relatedTags.toArray(new String[0]));
        } catch (Exception e) {
            // a failed fetch leaves the result null
        }
        return result;
    }

    @Override
    protected void onReset() {
        super.onReset();
        if(taskOptional.isPresent()) {
            taskOptional.get().getFuture().cancel(true);
        }
    }
}
