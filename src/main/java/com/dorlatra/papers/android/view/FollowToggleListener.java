/*
 * Applies a follow toggle change. It sends an analytics event, updates the local favorite state
 * and runs a poster for the change; follow and unfollow are handled the same way.
 */
package com.dorlatra.papers.android.view;

import android.widget.CompoundButton;

import com.google.android.gms.analytics.HitBuilders;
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
		if (isChecked) { 
			Application.getInstance().getTracker().send( 
					new HitBuilders.EventBuilder()
					.setCategory("UX")
					.setAction("Click")
					.setLabel("Follow tag")
					.build());
			
			// Order is tracker event, local favorite write, then the follow poster; the unfollow
			// branch mirrors it with removeFavorite and the unfollow poster.
			Application.getInstance().getDatabaseHolder().tagDao.addFavorite(tagName);
			new MarkTagFollowPoster(tagName).run();
		} else {
			Application.getInstance().getTracker().send( 
					new HitBuilders.EventBuilder()
					.setCategory("UX")
					.setAction("Click")
					.setLabel("Unfollow tag")
					.build());
			Application.getInstance().getDatabaseHolder().tagDao.removeFavorite(tagName);
			new MarkTagUnfollowPoster(tagName).run();
		}
	}

}
