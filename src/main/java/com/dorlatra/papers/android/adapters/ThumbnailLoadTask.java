/*
 * Looks up a tag's image URL through the tag DAO on a background thread. Back on the main thread,
 * it clears the image view and starts a ThumbnailBinder with a placeholder drawable to load that
 * URL.
 */
package com.dorlatra.papers.android.adapters;

import android.os.AsyncTask;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.ImageView;

import com.dorlatra.imageloader.ImageViews;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.util.ThumbnailBinder;

class ThumbnailLoadTask extends AsyncTask<String, Void, String> {

    final TagListAdapter adapter;

    private final ImageView imageView;
    private final int position;


    ThumbnailLoadTask(TagListAdapter adapter, ImageView imageView, int position){
        super();
        this.adapter = adapter;
        this.imageView = imageView;
        this.position = position;
    }

    protected String resolveImagePath(String... tags){
        // Only the first tag is looked up; this runs on the background thread from doInBackground.
        return Application.getInstance().getDatabaseHolder().tagDao.getTagImageUrl(tags[0]);
    }

    protected void showThumbnail(String imagePath){
        //clear previous set image
        ImageViews.clearImage(imageView, false);

        // The binder gets the row position and the placeholder drawable, loaded with no theme.
        ThumbnailBinder thumbnailBinder = new ThumbnailBinder(
                imageView,
                position,
                ResourcesCompat.getDrawable(
                        imageView.getContext().getResources(),
                        R.drawable.placeholder,
                        null
                )
        );

        // Loading the image is a second asynchronous step, started only after the URL is known.
        thumbnailBinder.execute(new String[]{imagePath});
    }

    @Override
    protected String doInBackground(String... tags) {
        return resolveImagePath(tags);
    }

    @Override
    protected void onPostExecute(String imagePath) {
        // onPostExecute runs on the main thread, where the image view may be changed.
        showThumbnail(imagePath);
    }

}
