package com.dorlatra.papers.android.async;

import com.a.a.q;
import com.google.b.g.a.g;
import com.dorlatra.papers.android.Application;
import com.dorlatra.json.queue.QueuedRequest;

public abstract class TimedFetchTask extends QueuedRequest {

    protected TimedFetchTask(Object operand) {
        super(operand, Application.getInstance().getRequestQueue());
    }

    @Override
    protected void dispatch(q request) {
        // The start is taken and the callback attached before super.dispatch, so the measured time
        // covers the whole request.
        final long start = System.currentTimeMillis();
        g.a(getFuture(), new RetrievalTimeCallback(TimedFetchTask.this, start));
        super.dispatch(request);
    }

    @Override
    protected void deliver(Object output) {
        // The output must be a q; anything else throws ClassCastException.
        dispatch((q) output);
    }

    protected abstract String getTaskName();
}
