/*
 * Wraps a follow toggle that shows whether the tag is a favorite in the local database and changes
 * that state through FollowToggleListener.
 */
package com.dorlatra.papers.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import com.dorlatra.papers.R;
import com.dorlatra.papers.android.Application;

/**
 * Toggle to follow or unfollow a tag.
 */
public class FollowButton extends FrameLayout {
	
	public FollowButton(Context context) {
		super(context);
		initView();
	}

	public FollowButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public FollowButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView() {
		inflate(getContext(), R.layout.follow_button, this);
	}
	
	public void setTagName(String tagName) {

		ToggleButton followToggle = (ToggleButton) findViewById(R.id.follow);
		// Removing the listener first keeps setChecked from firing it. Otherwise restoring the
		// state would write the favorite and run a follow or unfollow poster for a state that only
		// mirrors the database.
		followToggle.setOnCheckedChangeListener(null);
		boolean follow = Application.getInstance().getDatabaseHolder().tagDao.isFavorite(tagName);
		followToggle.setChecked(follow);
		followToggle.setOnCheckedChangeListener(new FollowToggleListener(this, tagName));
	}

}
