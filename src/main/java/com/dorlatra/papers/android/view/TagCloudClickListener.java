/*
 * Opens the tag cloud popup when the cloud view is tapped, then logs the click to the analytics
 * tracker, so the event is sent only after the popup is shown.
 */
package com.dorlatra.papers.android.view;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.dorlatra.papers.android.Application;

class TagCloudClickListener implements View.OnClickListener {
    final TagCloudView view;

    TagCloudClickListener(TagCloudView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.showTagCloud();
        Application.getInstance().getTracker().send(new HitBuilders.EventBuilder().setCategory("UX").setAction("Click").setLabel("Open tag cloud").build());
    }
}
