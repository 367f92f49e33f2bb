/*
 * Relays Volley ImageLoader results into the SettableFuture held by the PreDrawListener that
 * started the request.
 */
package com.dorlatra.imageloader;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.common.base.Optional;

class ImageLoadCallback implements ImageLoader.ImageListener {
    final PreDrawListener owner;

    ImageLoadCallback(PreDrawListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer result, boolean isImmediate) {
        Optional bitmap = Optional.fromNullable(result.getBitmap());
        // Volley first answers immediately, with no bitmap if the image isn't cached, and calls
        // back again later, so only a later empty response fails the future.
        if (bitmap.isPresent()){
            owner.callback.set(bitmap.get());
        }
        else if (!isImmediate) {
            owner.callback.setException(new Exception("Bitmap not present"));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The VolleyError is not passed on; every load failure reaches the future as the same
        // generic exception.
        owner.callback.setException(new Exception("Bitmap loading error"));
    }
}
