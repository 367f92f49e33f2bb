package com.dorlatra.papers.android.network;

import com.a.a.ac;
import com.a.a.w;
import com.google.b.g.a.r;

class MarkNewsReadErrorListener implements w {

    final MarkNewsReadPoster poster;
    final r callback;

    MarkNewsReadErrorListener(MarkNewsReadPoster poster, r callback) {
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
