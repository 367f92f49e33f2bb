/*
 * Completes the unfollow-tag future with null once the server accepts the request, without reading
 * the body text.
 */
package com.dorlatra.papers.android.network;

import com.android.volley.Response;
import com.google.common.util.concurrent.SettableFuture;

class MarkTagUnfollowSuccessListener implements Response.Listener {

    final MarkTagUnfollowPoster poster;
    final SettableFuture callback;

    MarkTagUnfollowSuccessListener(MarkTagUnfollowPoster poster, SettableFuture callback) {
        this.poster = poster;
        this.callback = callback;
    }


    @Override
    public void onResponse(Object response) {
        // The cast holds since MarkTagUnfollowPoster attaches this listener to a StringRequest,
        // which delivers String bodies.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        // completes with no result
        callback.set(null);
    }

}
