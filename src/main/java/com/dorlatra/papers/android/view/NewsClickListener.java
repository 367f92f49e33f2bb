/*
 * Opens the detail screen for a news row on tap. It logs a UX click event to the app's analytics
 * tracker, then starts NewsDetailsActivity with the view's current news data.
 */
package com.dorlatra.papers.android.view;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.activity.NewsDetailsActivity;

class NewsClickListener implements View.OnClickListener {
    final NewsItemView view;

    NewsClickListener(NewsItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        Application.getInstance().getTracker().send(new HitBuilders.EventBuilder().setCategory("UX").setAction("Click").setLabel("Open news").build());

        final Intent intent = new Intent(view.getContext(), NewsDetailsActivity.class);
        // Reads newsData at click time, so the data from the latest bindNews call is what gets
        // sent.
        intent.putExtra("PARAM_NEWS_DATA", view.newsData);
        view.getContext().startActivity(intent);
    }
}
