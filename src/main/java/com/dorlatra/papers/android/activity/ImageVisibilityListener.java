package com.dorlatra.papers.android.activity;

import com.dorlatra.app.util.view.ViewTaskListener;
import com.dorlatra.papers.android.view.NewsItemView;

/**
 * Listens to the view binding events that eventually change the visibility
 * of the image view.
 */
class ImageVisibilityListener implements ViewTaskListener {

    final NewsDetailsActivity activity;
    final NewsItemView view;

    ImageVisibilityListener(NewsDetailsActivity activity, NewsItemView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Only a rebind shows the image. onBind and onReset both hide it.
     */
    @Override
    public void onRebind() {
        view.setImageVisible(true);
    }

    @Override
    public void onBind() {
        view.setImageVisible(false);
    }

    @Override
    public void onReset() {
        view.setImageVisible(false);
    }

}
