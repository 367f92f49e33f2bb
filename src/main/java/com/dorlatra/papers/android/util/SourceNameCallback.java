/*
 * Forwards the outcome of a remote source-name fetch into the SettableFuture held by the
 * SourceNameLoader, completing it with the name or the failure.
 */
package com.dorlatra.papers.android.util;

import com.google.common.util.concurrent.FutureCallback;

class SourceNameCallback implements FutureCallback {

    final SourceNameLoader task;

    SourceNameCallback(SourceNameLoader task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Object name) {
        deliver((String) name);
    }

    public void deliver(String name) {
        task.callback.set(name);
    }

    @Override
    public void onFailure(Throwable t) {
        task.callback.setException(t);
    }
}
