/*
 * Looks up the image URL for the activity's tag off the main thread through the tag DAO, then on
 * the main thread hands it to a ThumbnailBinder that fills the tag image view, passing a
 * placeholder drawable along.
 */
package com.dorlatra.papers.android.activity;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dorlatra.papers.R;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.util.ThumbnailBinder;

/**
 * Asynchronous task responsible for loading the url of the tag image and showing it.
 */
class TagImageLoadTask extends AsyncTask<Void, Boolean, String> {

    final TagDetailsActivity activity;

    TagImageLoadTask(TagDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return loadTagImageUrl(params);
    }

    protected String loadTagImageUrl(Void[] params) {
        // Reads activity.tagName from the background thread, so the name must be set before the
        // task is executed.
        return Application.getInstance().getDatabaseHolder().tagDao.getTagImageUrl(activity.tagName);
    }

    @Override
    protected void onPostExecute(String url) {
        this.showTagImage(url);
    }

    protected void showTagImage(String url) {
        ImageView iv = (ImageView) this.activity.findViewById(R.id.tag_image);
        Drawable placeholder = android.support.v4.content.res.ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.placeholder, null);
        new ThumbnailBinder(iv, placeholder).execute(new String[]{url});
    }

}
