/*
 * ImageLoadTarget that loads into an ImageView through the application's shared image loader, with
 * an optional placeholder and load id. The two constructors that call the superclass apply the
 * same settings, scale 1.5 and setRecycleOld(false); the other two delegate with a null
 * placeholder.
 */
package com.dorlatra.papers.android.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dorlatra.imageloader.ImageLoadTarget;
import com.dorlatra.papers.android.Application;

public class ThumbnailBinder extends ImageLoadTarget {

    public ThumbnailBinder(ImageView imageView) {
        // The null goes to the Drawable constructor because null cannot be an int, so no load id
        // is set.
        this(imageView, null);
    }


    public ThumbnailBinder(ImageView imageView, int loadId) {
        this(imageView, loadId, null);
    }


    public ThumbnailBinder(ImageView imageView, int loadId,
                           Drawable placeholder) {
        super(imageView, loadId,
                Application.getInstance().getImageLoader(),
                placeholder);
        // These two calls are repeated in the constructor below, so both must change together.
        setScale(1.5f);
        setRecycleOld(false);
    }



    public ThumbnailBinder(ImageView imageView,
                           Drawable placeholder) {
        super(imageView,
                Application.getInstance().getImageLoader(),
                placeholder);
        setScale(1.5f);
        setRecycleOld(false);
    }

}
