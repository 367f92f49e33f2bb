/*
 * Queued request base class that times retrieval: each dispatch records the start time and
 * attaches a RetrievalTimeCallback to the task's future before the superclass sends the request.
 * deliver routes produced output back through this timed dispatch, and subclasses supply the hit
 * label through getTaskName.
 */
package com.dorlatra.papers.android.async;

import com.android.volley.Request;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.dorlatra.papers.android.Application;
import com.dorlatra.json.queue.QueuedRequest;

public abstract class TimedFetchTask extends QueuedRequest {

    protected TimedFetchTask(Object operand) {
        super(operand, Application.getInstance().getRequestQueue());
    }

    @Override
    protected void dispatch(Request request) {
        final long start = System.currentTimeMillis();
        // Registered before super.dispatch, so the callback is already in place when the request
        // is handed to the queue.
        Futures.addCallback(getFuture(), new RetrievalTimeCallback(TimedFetchTask.this, start), MoreExecutors.directExecutor());
        super.dispatch(request);
    }

    @Override
    protected void deliver(Object output) {
        // The output must be a Request; anything else throws ClassCastException.
        dispatch((Request) output);
    }

    protected abstract String getTaskName();
}
