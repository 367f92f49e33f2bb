package com.dorlatra.papers.android.view;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.analytics.l;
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
		// Tracked before navigating.
		Application.getInstance().getTracker().a( 
				new l()
				.a("UX")
				.b("Click")
				.c("Open hot tag")
				.a());

		//start tag detail activity
		Intent details = new Intent(view.getContext(), TagDetailsActivity.class);
		// Key shared with EventClickListener; the tag name is passed unchanged, not upper-cased.
		details.putExtra("TAG_NAME_PARAM", tagName);
		view.getContext().startActivity(details);
	}
}
