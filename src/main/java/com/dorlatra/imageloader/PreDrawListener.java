/*
 * Starts the Volley request in a one-shot pre-draw hook, once the view has been measured, and
 * passes the measured size scaled by the target's factor as the maximum width and height.
 */
package com.dorlatra.imageloader;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.google.common.util.concurrent.SettableFuture;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener{
    final ImageLoadTarget target;
    final ImageView imageView;
    final String imageUrl;
    final SettableFuture callback;

    PreDrawListener(ImageLoadTarget target, ImageView imageView, String imageUrl, SettableFuture callback) {
        this.target = target;
        this.imageView = imageView;
        this.imageUrl = imageUrl;
        this.callback = callback;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first, so the request is made only on the first draw pass.
        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        // A view measured as zero gives a size of 0, which Volley treats as no limit.
        int width = (int) (imageView.getMeasuredWidth() * target.scale);
        int height = (int)(imageView.getMeasuredHeight() * target.scale);

        target.loader.get(imageUrl, new ImageLoadCallback(PreDrawListener.this), width, height);

        // Returning true lets the current draw go ahead.
        return true;
    }
}
