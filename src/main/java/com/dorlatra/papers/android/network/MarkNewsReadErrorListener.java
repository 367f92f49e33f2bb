/*
 * Turns a failed Volley request that marks a news item read into a failed future, so whoever waits
 * on the future gets the VolleyError.
 */
package com.dorlatra.papers.android.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.util.concurrent.SettableFuture;

class MarkNewsReadErrorListener implements Response.ErrorListener {

    final MarkNewsReadPoster poster;
    final SettableFuture callback;

    MarkNewsReadErrorListener(MarkNewsReadPoster poster, SettableFuture callback) {
        this.poster = poster;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.setException(error);
    }

}
