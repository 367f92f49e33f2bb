package com.dorlatra.papers.android.network;

import com.a.a.x;
import com.google.b.g.a.r;

class MarkNewsReadSuccessListener implements x {

    final MarkNewsReadPoster poster;
    final r callback;

    MarkNewsReadSuccessListener(MarkNewsReadPoster poster, r callback) {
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
