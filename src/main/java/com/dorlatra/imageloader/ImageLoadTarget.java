/*
 * Loads an image URL into an ImageView through Volley, sized from the view's measured dimensions
 * times scale. loadImage waits for the first pre-draw pass through a PreDrawListener, and the
 * result arrives in the SettableFuture passed in by AsyncViewTask. The placeholder is shown before
 * loading. applyLatestResult displays the bitmap, recycling the one it replaces if recycleOld is
 * set, while applyResult recycles the result bitmap itself when recycleOld is set.
 */
package com.dorlatra.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.app.util.view.AsyncViewTask;

public class ImageLoadTarget extends AsyncViewTask {

    final ImageLoader loader;
    /**
     * Multiplies the measured size that is requested from the loader, e.g. 0.5 on a 200x100 view
     * requests 100x50.
     */
    float scale = 1.0f;
    private final Optional placeholder;
    /**
     * Governs both the recycling of the replaced bitmap in displayBitmap and the recycling of the
     * result in recycleIfNeeded.
     */
    private boolean recycleOld = true;

    public ImageLoadTarget(ImageView view, int loadId, ImageLoader loader, Drawable placeholder) {
        super(view, loadId);
        this.loader = loader;
        this.placeholder = Optional.fromNullable(placeholder);
    }

    public ImageLoadTarget(ImageView view, ImageLoader loader, Drawable placeholder) {
        super(view);
        this.loader = loader;
        this.placeholder = Optional.fromNullable(placeholder);
    }

    public void setScale(float scale){
        this.scale = scale;
    }

    @Override
    protected void onBeforeLoad(View view){
        showPlaceholder((ImageView) view);
    }

    @Override
    protected void applyResult(View view, Object val){
        Bitmap result = (Bitmap) val;
        recycleIfNeeded((ImageView)view, result);
    }

    protected void showPlaceholder(ImageView imageView){
        // The base class's onBeforeLoad runs first, and the placeholder is set after it.
        super.onBeforeLoad(imageView);
        if (placeholder.isPresent()){
            imageView.setImageDrawable((Drawable) placeholder.get());
        }
    }

    /**
     * With recycleOld set, the bitmap currently shown is recycled before it is replaced, so it
     * must not be in use anywhere else. The placeholder is never recycled, as it is shown again.
     */
    protected void displayBitmap(ImageView imageView, Bitmap bitmap){
        ImageViews.setBitmap(imageView, bitmap, recycleOld && imageView.getDrawable() != placeholder.orNull());
    }

    public void setRecycleOld(boolean recycleOld) {
        this.recycleOld = recycleOld;
    }

    @Override
    protected void load(Object[] params, SettableFuture callback){
        loadImage((String[])params, callback);
    }

    protected void loadImage(String[] params, SettableFuture callback){
        final ImageView imageView = (ImageView)getView();

        // Only the first parameter is read, as the URL.
        final String imageUrl = params[0];

        // The request is deferred until the view is about to draw, so its measured size is known.
        imageView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this, imageView, imageUrl, callback));

    }

    @Override
    protected void applyLatestResult(View view, Object val){
        Bitmap result = (Bitmap)val;
        displayBitmap((ImageView) view, result);
    }

    /**
     * When recycleOld is set, result itself is recycled and can't be drawn or reused afterwards.
     */
    protected void recycleIfNeeded(ImageView imageView, Bitmap result) {
        if (recycleOld){
            result.recycle();
        }
    }


}
