package com.dorlatra.json.queue;

import com.a.a.q;
import com.a.a.t;
import com.dorlatra.app.fetch.AbstractCachedFetcher;

public abstract class QueuedRequest extends AbstractCachedFetcher {

    private final t queue;

    public QueuedRequest(Object args, t queue) {
        super(args);
        this.queue = queue;
    }

    protected void dispatch(q request) {
        request.a(false);
        loadFromCache().a(request);
    }

    @Override
    protected void deliver(Object request) {
        // Any argument that is not a q throws ClassCastException.
        dispatch((q) request);
    }

    /**
     * Returns the queue given to the constructor. dispatch sends requests through it.
     */
    public t loadFromCache() {
        return queue;
    }
}
