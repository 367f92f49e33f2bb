package com.dorlatra.papers.android.view;

import android.widget.CompoundButton;

import com.google.android.gms.analytics.l;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.network.MarkTagFollowPoster;
import com.dorlatra.papers.android.network.MarkTagUnfollowPoster;

class FollowToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	
	final FollowButton button;
	
	final String tagName;
	
	FollowToggleListener(FollowButton button, String tagName) {
		this.button = button;
		this.tagName = tagName;
	}
	

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Fires only on user changes, because FollowButton detaches it while setting the checked
		// state.
		if (isChecked) { 
			Application.getInstance().getTracker().a( 
					new l()
					.a("UX")
					.b("Click")
					.c("Follow tag")
					.a());
			
			// Local state changes first, then the change is posted to the server.
			Application.getInstance().getTagSyncer().tags.follow(tagName);
			new MarkTagFollowPoster(tagName).run();
		} else {
			Application.getInstance().getTracker().a( 
					new l()
					.a("UX")
					.b("Click")
					.c("Unfollow tag")
					.a());
			Application.getInstance().getTagSyncer().tags.unfollow(tagName);
			new MarkTagUnfollowPoster(tagName).run();
		}
	}

}
