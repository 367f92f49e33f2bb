package com.dorlatra.papers.android.network;

import com.a.a.x;
import com.google.b.g.a.r;

class MarkTagFollowSuccessListener implements x {

    final MarkTagFollowPoster poster;
    final r callback;

    MarkTagFollowSuccessListener(MarkTagFollowPoster poster, r callback) {
        this.poster = poster;
        this.callback = callback;
    }


    /**
     * The response is cast to String, so any other type throws ClassCastException. The body itself
     * is ignored.
     */
    @Override
    public void a(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        // completes with no result
        callback.a((Object) null);
    }

}
