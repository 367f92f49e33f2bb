/*
 * Last stage of the tag list chain: passes the update count or the failure into the
 * TagListRunnable's result future.
 */
package com.dorlatra.papers.android.async;

import com.google.common.util.concurrent.FutureCallback;

class TagCountCallback implements FutureCallback {

    final TagListRunnable task;

    TagCountCallback(TagListRunnable task) {
        this.task = task;
    }

    public void onSuccess(Integer result) {
        task.result.set(result);
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not an Integer makes this cast throw ClassCastException.
        onSuccess((Integer) result);
    }

    @Override
    public void onFailure(Throwable thrown) {
        task.result.setException(thrown);
    }
}
