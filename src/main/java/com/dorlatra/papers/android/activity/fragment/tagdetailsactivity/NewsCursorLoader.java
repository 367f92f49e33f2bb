/*
 * Loads news for one tag on a loader worker thread and returns it as a MatrixCursor. Each load
 * builds a fresh fetch task, runs it and blocks on its future. The task is kept so that delivery
 * or reset can cancel that future.
 */
package com.dorlatra.papers.android.activity.fragment.tagdetailsactivity;

import android.content.Context;
import android.database.MatrixCursor;

import com.google.common.base.Optional;
import com.google.common.collect.Sets;
import com.dorlatra.papers.android.async.MultiFetchTask;

class NewsCursorLoader extends android.support.v4.content.AsyncTaskLoader {

    private Optional<MultiFetchTask> taskOptional = Optional.absent();

    private final String tagName;

    public NewsCursorLoader(Context context, String tagName) {
        super(context);
        this.tagName = tagName;
    }

    public void deliverCursor(MatrixCursor cursor) {
        super.deliverResult(cursor);
        // Cancels the stored task's future once the cursor has been passed on.
        if(taskOptional.isPresent()) {
            taskOptional.get().getFuture().cancel(true);
        }

    }

    @Override
    public void deliverResult(Object o) {
        deliverCursor((MatrixCursor)o);
    }

    @Override
    public Object loadInBackground() {
        return queryNews();
    }

    public MatrixCursor queryNews() {
        taskOptional = Optional.of(new MultiFetchTask(Sets.newHashSet(new String[]{tagName})));
        taskOptional.get().run();
        MatrixCursor result = null;
        try {
            // Blocks until the fetch ends; any exception, such as a cancellation, is swallowed and
            // the load yields null.
            result = (MatrixCursor) taskOptional.get().getFuture().get();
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
