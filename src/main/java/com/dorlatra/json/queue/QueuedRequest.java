/*
 * Fetcher that sends each delivered Volley Request through a shared RequestQueue with Volley's
 * response cache turned off.
 */
package com.dorlatra.json.queue;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.dorlatra.app.fetch.AbstractCachedFetcher;

public abstract class QueuedRequest extends AbstractCachedFetcher {

    private final RequestQueue queue;

    public QueuedRequest(Object args, RequestQueue queue) {
        super(args);
        this.queue = queue;
    }

    protected void dispatch(Request request) {
        // With Volley's cache off, each queued request goes to the network rather than being
        // answered from a stored response.
        request.setShouldCache(false);
        getQueue().add(request);
    }

    @Override
    protected void deliver(Object request) {
        // Any argument that is not a Request throws ClassCastException.
        dispatch((Request) request);
    }

    public RequestQueue getQueue() {
        return queue;
    }
}
