package com.dorlatra.papers.android.network;

import com.a.a.ac;
import com.a.a.w;
import com.google.b.g.a.r;

class MarkTagFollowErrorListener implements w {

    final MarkTagFollowPoster poster;
    final r callback;

    MarkTagFollowErrorListener(MarkTagFollowPoster poster, r callback) {
        this.poster = poster;
        this.callback = callback;
    }

    /**
     * The error goes to callback unchanged, with no logging or retry.
     */
    @Override
    public void a(ac error) {
        callback.a(error);
    }

}
