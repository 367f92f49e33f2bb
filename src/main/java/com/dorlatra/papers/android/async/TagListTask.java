/*
 * Fetch task with no input that, when run, creates a TagListRunnable bound to its future and runs
 * it in the calling thread.
 */
package com.dorlatra.papers.android.async;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.app.fetch.BaseFetchTask;

public class TagListTask extends BaseFetchTask {

    public TagListTask() {
        // No input is passed; the runnable gets the favorite names itself.
        super(null);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Optional createWork(Optional input, SettableFuture future) {
        return Optional.of(new TagListRunnable(this, future));
    }

    /**
     * createWork always returns a present Optional, so get cannot fail.
     */
    @Override
    public void run() {
        ((Runnable) createWork(getInput(), (SettableFuture) getFuture()).get()).run();
    }
}
