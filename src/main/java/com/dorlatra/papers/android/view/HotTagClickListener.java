/*
 * Opens TagDetailsActivity for a hot tag after sending a UX click event labeled for hot tags to
 * the analytics tracker.
 */
package com.dorlatra.papers.android.view;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.activity.TagDetailsActivity;

class HotTagClickListener implements View.OnClickListener {
	
	final HotTagView view;
	
	final String tagName;
	
	HotTagClickListener(HotTagView view, String tagName) {
		this.view = view;
		this.tagName = tagName;
	}

	@Override
	public void onClick(View v) {
		Application.getInstance().getTracker().send( 
				new HitBuilders.EventBuilder()
				.setCategory("UX")
				.setAction("Click")
				.setLabel("Open hot tag")
				.build());

		//start tag detail activity
		Intent details = new Intent(view.getContext(), TagDetailsActivity.class);
		// The tag name travels under TAG_NAME_PARAM, the same key the event click listener uses.
		details.putExtra("TAG_NAME_PARAM", tagName);
		view.getContext().startActivity(details);
	}
}
