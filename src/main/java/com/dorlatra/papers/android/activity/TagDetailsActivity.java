/*
 * Shows the details for one tag. The tag name from the launch extras becomes the upper-cased title
 * and is passed to the follow button, a pager with a title strip shows the tag pages, and a task
 * loads the tag image. Up returns to MainActivity.
 */
package com.dorlatra.papers.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;

import com.dorlatra.papers.R;
import com.dorlatra.papers.android.view.FollowButton;
import com.dorlatra.papers.android.view.FrameLayoutWithAlert;

public class TagDetailsActivity extends BaseActivity {
	
	/**
	 * Set once in onCreate from the TAG_NAME_PARAM extra; the launching intent must carry it, or
	 * upper-casing the title throws.
	 */
	String tagName;
	
	@Override
	public Intent getParentActivityIntent() {
		return new Intent(this, MainActivity.class);
	}
	
	/**
	 * Shows the network-down text as the container's alert message.
	 */
	public void showNetworkDownMessage() {
		((FrameLayoutWithAlert)findViewById(R.id.replaceable_container)).showMessage(getString(R.string.network_down_message));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		tagName = (String) bundle.get("TAG_NAME_PARAM");
		setContentView(R.layout.activity_tag_details);
		setTitle(tagName.toUpperCase());
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((FollowButton)findViewById(R.id.follow_button)).setTagName(tagName);
		((ViewPager)findViewById(R.id.view_pager)).setAdapter(new TagDetailsPagerAdapter(this));
		PagerTitleStrip strip = (PagerTitleStrip)findViewById(R.id.pager_tab_strip);
		strip.setTextColor(getResources().getColor(R.color.papers_text_secondary_black));
		strip.setNonPrimaryAlpha(0.2f);
		// Titles are spaced 100 pixels apart, and the titles of the non-current pages are drawn at
		// 0.2 alpha.
		strip.setTextSpacing(100);
		new TagImageLoadTask(this).execute();
	}
	
}
