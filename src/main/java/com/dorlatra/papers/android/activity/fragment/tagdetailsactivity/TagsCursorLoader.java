package com.dorlatra.papers.android.activity.fragment.tagdetailsactivity;

import android.content.Context;
import android.database.Cursor;

import com.google.b.a.aa;
import com.google.b.b.bg;
import com.dorlatra.papers.android.news.fetch.RelatedTagsFetcher;

import java.util.List;
import java.util.Map;

class TagsCursorLoader extends android.support.v4.a.a_2 {

    /**
     * Replaced on every query, so only the latest fetcher can be cancelled.
     */
    private aa<RelatedTagsFetcher> taskOptional = aa.e();

    private final String tagName;

    public TagsCursorLoader(Context context, String tagName) {
        super(context);
        this.tagName = tagName;
    }

    public void deliverCursor(Cursor cursor) {
        // The cursor is handed on first. The fetch is cancelled only after delivery.
        super.a(cursor);
        if(taskOptional.b()) {
            taskOptional.c().getFuture().cancel(true);
        }

    }

    @Override
    public void a(Object o) {
        deliverCursor((Cursor)o);
    }

    @Override
    public Object d() {
        return queryTags();
    }

    public Cursor queryTags() {
        // The fetcher runs on the calling thread before get() is called.
        taskOptional = aa.b(new RelatedTagsFetcher(bg.a(tagName)));
        taskOptional.c().run();
        Cursor result = null;
        try {
            Map<String, List<String>> relatedTagsMap = (Map<String, List<String>>) taskOptional.c().getFuture().get();
            // If the map has no entry for tagName, toArray throws and the catch below returns
            // null.
            List<String> relatedTags = relatedTagsMap.get(tagName);
            // Looks up the related tag names in the local tag table.
            result = com.dorlatra.papers.android.Application.getInstance().getTagSyncer().tagTable.queryByNames(relatedTags.toArray(new String[0]));
        } catch (Exception e) {
            // a failed fetch leaves the result null
        }
        return result;
    }

    @Override
    protected void i() {
        super.i();
        if(taskOptional.b()) {
            taskOptional.c().getFuture().cancel(true);
        }
    }
}
