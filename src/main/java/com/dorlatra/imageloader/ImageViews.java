/*
 * Provides static helpers that set or clear an ImageView's bitmap, optionally recycling the bitmap
 * of the current BitmapDrawable first. Null views are ignored, and setBitmap also ignores a null
 * bitmap.
 */
package com.dorlatra.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViews {

    public static void clear(ImageView imageView) {
        // clear always recycles the bitmap currently shown.
        clearImage(imageView, true);
    }

    public static void setBitmap(ImageView imageView, Bitmap bitmap, boolean recycle) {
        if (imageView != null && bitmap != null){
            // The old bitmap is recycled before the new one is set, so it must not be drawn or
            // used anywhere else; drawables other than BitmapDrawable are left as they are.
            if (recycle){
                Drawable drawable = imageView.getDrawable();
                if (drawable != null && drawable instanceof BitmapDrawable){
                    BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
                    if (bmpDrawable.getBitmap() != null){
                        bmpDrawable.getBitmap().recycle();
                    }
                }
            }
            imageView.setImageBitmap(bitmap);
        }
    }

    public static void clearImage(ImageView imageView, boolean recycle) {
        if (imageView != null){
            if (recycle){
                Drawable drawable = imageView.getDrawable();
                if (drawable != null && drawable instanceof BitmapDrawable){
                    BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
                    if (bmpDrawable.getBitmap() != null){
                        bmpDrawable.getBitmap().recycle();
                    }
                }
            }
            // Setting null removes the drawable, so the recycled bitmap is no longer drawn.
            imageView.setImageBitmap(null);
        }
    }
}
