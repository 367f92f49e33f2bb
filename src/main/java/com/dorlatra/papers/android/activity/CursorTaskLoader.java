package com.dorlatra.papers.android.activity;

import android.content.Context;
import android.database.Cursor;

import com.dorlatra.papers.android.network.RelatedNewsFetcher;

/**
 * Task cursor loader implementation. Allows the fetch of the related news to be cancelled if
 * the task was removed or finished.
 */
class CursorTaskLoader extends android.support.v4.a.a_2 {

    /**
     * Holds the fetcher of the most recent load, so delivery and i() can cancel its future.
     */
    private com.google.b.a.aa pendingTask = com.google.b.a.aa.e();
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
        super.a(c);
        if (pendingTask.b()) {
            RelatedNewsFetcher task = (RelatedNewsFetcher) pendingTask.c();
            task.getFuture().cancel(true);
        }
    }

    @Override
    public void a(Object cursor) {
        deliverCursor((Cursor) cursor);
    }

    @Override
    public Cursor d() {
        return runLoadTask();
    }

    /**
     * Runs the fetch on the calling thread and then blocks on its future. Any exception,
     * cancellation included, yields a null cursor.
     */
    public Cursor runLoadTask() {
        Cursor result = null;
        RelatedNewsFetcher task = new RelatedNewsFetcher(loadId);
        pendingTask = com.google.b.a.aa.b(task);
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
    protected void i() {
        super.i();
        if (pendingTask.b())
            ((RelatedNewsFetcher) pendingTask.c()).getFuture().cancel(true);
    }

}
