/*
 * Final stage of the collection fetch chain: copies the chained future's success or failure into
 * the owning runnable's settable future.
 */
package com.dorlatra.papers.android.async;

import android.database.MatrixCursor;

import com.google.common.util.concurrent.FutureCallback;

class CollectionResultCallback implements FutureCallback {

    final CollectionFetchRunnable task;

    CollectionResultCallback(CollectionFetchRunnable task) {
        this.task = task;
    }

    public void onSuccess(MatrixCursor result) {
        task.future.set(result);
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not a MatrixCursor makes this cast throw ClassCastException.
        onSuccess((MatrixCursor) result);
    }

    @Override
    public void onFailure(Throwable thrown) {
        task.future.setException(thrown);
    }
}
