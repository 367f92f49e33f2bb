/*
 * Holds the tag view image width and height, read once from dimension resources in pixels.
 */
package com.dorlatra.papers.android;

import android.content.Context;

import com.dorlatra.papers.R;

public class TagViewDimensions {

    final Application app;

    public final float imageWidth;
    public final float imageHeight;

    /**
     * Package-private; Application creates it in onCreate.
     */
    TagViewDimensions(Application app, Context context) {
        this.app = app;

        this.imageWidth = context.getResources().getDimension(R.dimen.tag_view_image_width);
        this.imageHeight = context.getResources().getDimension(R.dimen.tag_view_image_height);
    }

}
