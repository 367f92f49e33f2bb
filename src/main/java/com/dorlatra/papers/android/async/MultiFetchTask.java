/*
 * Fetch task for a set of tag names that, when run, wraps its input and future in a
 * CollectionFetchRunnable and runs it in the calling thread.
 */
package com.dorlatra.papers.android.async;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.app.fetch.BaseFetchTask;

import java.util.Set;

public class MultiFetchTask extends BaseFetchTask {


    public MultiFetchTask(Set tagNames) {
        super(tagNames);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Optional createWork(Optional input, SettableFuture future) {
        return Optional.of(new CollectionFetchRunnable(this, input, future));
    }

    /**
     * createWork always returns a present Optional, so the get in run cannot fail.
     */
    @Override
    public void run() {
        ((Runnable) createWork(getInput(), (SettableFuture) getFuture()).get()).run();
    }

}
