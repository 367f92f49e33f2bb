/*
 * Opens the details screen for an event's tag when the view is clicked, after sending a UX click
 * event to the analytics tracker.
 */
package com.dorlatra.papers.android.view;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.activity.TagDetailsActivity;

class EventClickListener implements View.OnClickListener {
	
	final EventView view;
	
	final String tagName;
	
	EventClickListener(EventView view, String tagName) {
		this.view = view;
		this.tagName = tagName;
	}

	@Override
	public void onClick(View v) {
		Application.getInstance().getTracker().send( 
				new HitBuilders.EventBuilder()
				.setCategory("UX")
				.setAction("Click")
				.setLabel("Open event")
				.build());
		
		Intent details = new Intent(view.getContext(), TagDetailsActivity.class);
		// The tag name goes under the TAG_NAME_PARAM key, and the view's own context starts the
		// activity.
		details.putExtra("TAG_NAME_PARAM", tagName);
		view.getContext().startActivity(details);
		
	}
}
