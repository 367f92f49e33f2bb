/*
 * Shows the help exit button only on the adapter's last page and hides it on every other page.
 */
package com.dorlatra.papers.android.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class HelpPageChangeListener implements ViewPager.OnPageChangeListener {

	final HelpActivity activity;
	final HelpPagerAdapter pagerAdapter;
	final View exitView;
	
	HelpPageChangeListener(HelpActivity activity, HelpPagerAdapter pagerAdapter, View exitView) {
		this.activity = activity;
		this.pagerAdapter = pagerAdapter;
		this.exitView = exitView;
	}

	@Override
	public void onPageSelected(int position) {
		// With 8 pages only position 7 equals the count minus one. GONE also frees the button's
		// space in the layout.
		if(position == pagerAdapter.getCount() - 1)
			exitView.setVisibility(View.VISIBLE);
		else
			exitView.setVisibility(View.GONE);
	}

	/**
	 * Scroll progress and scroll state are not needed.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
		
}
