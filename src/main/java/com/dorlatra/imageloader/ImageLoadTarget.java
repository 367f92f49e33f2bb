package com.dorlatra.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.a.a.a.n;
import com.google.b.a.aa;
import com.google.b.g.a.r;
import com.dorlatra.app.util.view.AsyncViewTask;

public class ImageLoadTarget extends AsyncViewTask {

    final n loader;
    /**
     * Multiplies the measured view size before loading: a scale of 0.5 on a 200 px wide view
     * requests 100 px.
     */
    float scale = 1.0f;
    private final aa placeholder;
    private boolean recycleOld = true;

    public ImageLoadTarget(ImageView view, int index, n loader, Drawable placeholder) {
        super(view, index);
        this.loader = loader;
        this.placeholder = aa.c(placeholder);
    }

    public ImageLoadTarget(ImageView view, n loader, Drawable placeholder) {
        super(view);
        this.loader = loader;
        this.placeholder = aa.c(placeholder);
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

    /**
     * Runs the superclass pre-load step before applying the placeholder.
     */
    protected void showPlaceholder(ImageView imageView){
        super.onBeforeLoad(imageView);
        if (placeholder.b()){
            imageView.setImageDrawable((Drawable) placeholder.c());
        }
    }

    /**
     * With recycleOld set, the bitmap currently shown is recycled before it is replaced, so it
     * must not be in use anywhere else.
     */
    protected void displayBitmap(ImageView imageView, Bitmap bitmap){
        ImageViews.setBitmap(imageView, bitmap, recycleOld);
    }

    public void setRecycleOld(boolean recycleOld) {
        this.recycleOld = recycleOld;
    }

    @Override
    protected void load(Object[] params, r callback){
        loadImage((String[])params, callback);
    }

    /**
     * Loading waits for the next pre-draw pass so the view's measured size is known. Only
     * params[0] is used, as the URL.
     */
    protected void loadImage(String[] params, r callback){
        final ImageView imageView = (ImageView)getView();

        final String imageUrl = params[0];
        final r finalCallback = callback;

        imageView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this, imageView, imageUrl, finalCallback));

    }

    @Override
    protected void applyLatestResult(View view, Object val){
        Bitmap result = (Bitmap)val;
        displayBitmap((ImageView) view, result);
    }

    /**
     * With recycleOld set, a result passed here is recycled rather than shown.
     */
    protected void recycleIfNeeded(ImageView imageView, Bitmap result) {
        if (recycleOld){
            result.recycle();
        }
    }


}
