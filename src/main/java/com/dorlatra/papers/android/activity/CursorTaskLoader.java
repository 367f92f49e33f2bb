package com.dorlatra.papers.android.activity;

import android.content.Context;
import android.database.Cursor;

import com.dorlatra.papers.android.network.RelatedNewsFetcher;

/**
 * Task cursor loader implementation. Allows the fetch of the related news to be cancelled if
 * the task was removed or finished.
 */
class CursorTaskLoader extends android.support.v4.content.AsyncTaskLoader {

    /**
     * Holds the fetcher of the most recent load, so delivery and onReset() can cancel its future.
     */
    private com.google.common.base.Optional pendingTask = com.google.common.base.Optional.absent();
    private final long loadId;

    public CursorTaskLoader(Context context, long loadId) {
        super(context);
        this.loadId = loadId;
    }

    /**
     * The fetcher's future is cancelled after the cursor is delivered, once the result has been
     * passed on.
     */
    public void deliverCursor(Cursor c) {
        super.deliverResult(c);
        if (pendingTask.isPresent()) {
            RelatedNewsFetcher task = (RelatedNewsFetcher) pendingTask.get();
            task.getFuture().cancel(true);
        }
    }

    @Override
    public void deliverResult(Object cursor) {
        deliverCursor((Cursor) cursor);
    }

    @Override
    public Cursor loadInBackground() {
        return runLoadTask();
    }

    /**
     * Runs the fetch on the calling thread and then blocks on its future. Any exception,
     * cancellation included, yields a null cursor.
     */
    public Cursor runLoadTask() {
        Cursor result = null;
        RelatedNewsFetcher task = new RelatedNewsFetcher(loadId);
        pendingTask = com.google.common.base.Optional.of(task);
        task.run();
        try {
            result = (Cursor) task.getFuture().get();
        } catch (Exception e) {}
        return result;
    }

    /**
     * Also cancels a pending fetch, interrupting it if running.
     */
    @Override
    protected void onReset() {
        super.onReset();
        if (pendingTask.isPresent())
            ((RelatedNewsFetcher) pendingTask.get()).getFuture().cancel(true);
    }

}
