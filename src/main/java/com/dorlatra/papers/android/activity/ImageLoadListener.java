package com.dorlatra.papers.android.activity;

import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;

/**
 * Listener implementation that sets the bitmap into an ImageView,
 * hiding the view when loading fails.
 */
class ImageLoadListener implements com.android.volley.toolbox.ImageLoader.ImageListener {

    final NewsDetailsActivity activity;
    final ImageView imageView;

    ImageLoadListener(NewsDetailsActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    /**
     * Shows result.getBitmap() as the bitmap and makes the view visible again. The delayed flag is
     * ignored.
     */
    @Override
    public void onResponse(com.android.volley.toolbox.ImageLoader.ImageContainer result, boolean delayed) {
        imageView.setImageBitmap(result.getBitmap());
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the image takes no layout space.
     */
    @Override
    public void onErrorResponse(VolleyError e) {
        imageView.setVisibility(View.GONE);
    }

}
