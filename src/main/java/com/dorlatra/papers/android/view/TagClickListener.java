/*
 * Opens the details screen for one tag on tap, logging a UX click event to the analytics tracker
 * first.
 */
package com.dorlatra.papers.android.view;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.activity.TagDetailsActivity;

class TagClickListener implements View.OnClickListener {
    final TagItemView view;
    /**
     * Holds the name as passed to setTagName, not upper-cased, and sends it as the activity extra.
     */
    final String tagName;

    TagClickListener(TagItemView view, String tagName) {
        this.view = view;
        this.tagName = tagName;
    }

    @Override
    public void onClick(View v) {
        Application.getInstance().getTracker().send(new HitBuilders.EventBuilder().setCategory("UX").setAction("Click").setLabel("Open tag").build());

        final Intent intent = new Intent(view.getContext(), TagDetailsActivity.class);
        intent.putExtra("TAG_NAME_PARAM", tagName);
        view.getContext().startActivity(intent);
    }
}
