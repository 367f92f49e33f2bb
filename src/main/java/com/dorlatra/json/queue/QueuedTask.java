/*
 * Task that, when run, asks createWork, given the input and the task's future, for a Volley
 * Request, gives it the task's timeout and one retry, and queues it; when createWork yields absent
 * nothing is queued.
 */
package com.dorlatra.json.queue;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.app.fetch.BaseFetchTask;

public abstract class QueuedTask extends BaseFetchTask {

    private final RequestQueue queue;

    public QueuedTask(Object taskInput, RequestQueue queue) {
        super(taskInput);
        this.queue = queue;
    }

    public RequestQueue getQueue() {
        return queue;
    }

    @Override
    public void run() {
        Optional result = createWork(getInput(), (SettableFuture) getFuture());
        if (result.isPresent()) {

            final Request request = (Request) result.get();
            request.setShouldCache(false);
            // One retry allows two attempts in all; the backoff multiplier sets how far the
            // timeout grows for the retry.
            request.setRetryPolicy(new DefaultRetryPolicy(getTimeoutMillis(), 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            getQueue().add(request);
        }
    }
}
