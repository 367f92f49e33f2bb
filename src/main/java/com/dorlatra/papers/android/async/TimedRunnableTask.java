/*
 * Queued task base class that records the start time and registers a RunnableRetrievalTimeCallback
 * on its future before running the superclass work, so a successful completion sends a retrieval
 * timing hit.
 */
package com.dorlatra.papers.android.async;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.dorlatra.papers.android.Application;
import com.dorlatra.json.queue.QueuedTask;

public abstract class TimedRunnableTask extends QueuedTask {

    protected TimedRunnableTask(Object input) {
        super(input, Application.getInstance().getRequestQueue());
    }

    /**
     * The label used on both the retrieval and the processing timing hits.
     */
    protected abstract String getTaskName();

    @Override
    public void run() {
        final long start = System.currentTimeMillis();
        Futures.addCallback(getFuture(), new RunnableRetrievalTimeCallback(TimedRunnableTask.this, start), MoreExecutors.directExecutor());
        super.run();
    }
}
