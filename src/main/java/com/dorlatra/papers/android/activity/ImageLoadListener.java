package com.dorlatra.papers.android.activity;

import android.view.View;
import android.widget.ImageView;

import com.a.a.ac;

/**
 * Listener implementation that sets the bitmap into an ImageView,
 * hiding the view when loading fails.
 */
class ImageLoadListener implements com.a.a.a.u {

    final NewsDetailsActivity activity;
    final ImageView imageView;

    ImageLoadListener(NewsDetailsActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    /**
     * Shows result.a() as the bitmap and makes the view visible again. The delayed flag is
     * ignored.
     */
    @Override
    public void a(com.a.a.a.t result, boolean delayed) {
        imageView.setImageBitmap(result.a());
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the image takes no layout space.
     */
    @Override
    public void a(ac e) {
        imageView.setVisibility(View.GONE);
    }

}
