package com.dorlatra.papers.android.async;

import android.database.MatrixCursor;

import com.google.b.g.a.f;

/**
 * Forwards the final MatrixCursor, or the failure, to the runnable's future.
 */
class CollectionResultCallback implements f {

    final CollectionFetchRunnable task;

    CollectionResultCallback(CollectionFetchRunnable task) {
        this.task = task;
    }

    public void a(MatrixCursor result) {
        task.future.a(result);
    }

    @Override
    public void a(Object result) {
        // A result that is not a MatrixCursor throws ClassCastException.
        a((MatrixCursor) result);
    }

    @Override
    public void a(Throwable thrown) {
        task.future.a(thrown);
    }
}
