package com.dorlatra.json.queue;

import com.a.a.f;
import com.a.a.q;
import com.a.a.t;
import com.google.b.g.a.r;
import com.google.common.base.Optional;
import com.dorlatra.app.fetch.BaseFetchTask;

public abstract class QueuedTask extends BaseFetchTask {

    private final t queue;

    public QueuedTask(Object taskInput, t queue) {
        super(taskInput);
        this.queue = queue;
    }

    public t getQueue() {
        return queue;
    }

    @Override
    public void run() {
        // An absent result means there is nothing to send, and nothing is queued.
        Optional result = createWork(getInput(), (r) getFuture());
        if (result.isPresent()) {

            final q request = (q) result.get();
            // Both settings are applied before the request is added to the queue, using this
            // task's timeout.
            request.a(false);
            request.a(new f(getTimeoutMillis(), 1, 1.0F));

            getQueue().a(request);
        }
    }
}
