/*
 * Maps the image binder's lifecycle callbacks onto the news image's visibility: the image is shown
 * only on onRebind, and hidden on onBind and onReset.
 */
package com.dorlatra.papers.android.view;

import com.dorlatra.app.util.view.ViewTaskListener;

final class NewsImageCallback implements ViewTaskListener {
    final NewsItemView view;

    NewsImageCallback(NewsItemView view) {
        this.view = view;
    }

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
