/*
 * Handles a click on the read-full-article button by first sending a UX click event to the
 * analytics tracker, then opening the news item's URL with an ACTION_VIEW intent so the system
 * chooses an app to show it.
 */
package com.dorlatra.papers.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorlatra.papers.android.Application;

/**
 * Click listener attached to the read full article button.
 */
class ReadArticleClickListener implements View.OnClickListener {

    final NewsDetailsActivity activity;
    final NewsDetailsActivity.NewsData data;

    ReadArticleClickListener(NewsDetailsActivity activity, NewsDetailsActivity.NewsData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Application.getInstance().getTracker().send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                .setCategory("UX")
                .setAction("Click")
                .setLabel("Read full article")
                .build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.parse does not validate, so the URL from data is passed on exactly as stored.
        intent.setData(Uri.parse(this.data.getUrl()));
        activity.startActivity(intent);
    }

}
