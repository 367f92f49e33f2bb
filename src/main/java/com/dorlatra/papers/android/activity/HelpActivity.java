/*
 * Shows the help walkthrough: a view pager backed by HelpPagerAdapter, a circle indicator bound to
 * that pager, and an exit button whose visibility follows the current page through
 * HelpPageChangeListener. The page change listener is attached to the indicator, because
 * setViewPager makes the indicator the pager's own listener, and the indicator forwards page
 * changes to it.
 */
package com.dorlatra.papers.android.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;

import com.dorlatra.papers.R;
import com.viewpagerindicator.CirclePageIndicator;

public class HelpActivity extends FragmentActivity {
	
	/**
	 * Uses the divider colour for both fill and stroke, applies the stroke and radius dimensions,
	 * and binds the indicator to the pager last.
	 */
	private CirclePageIndicator setupPageIndicator(ViewPager pager) {
		CirclePageIndicator indicator = ((CirclePageIndicator) findViewById(R.id.circle_indicator));
		indicator.setFillColor(getResources().getColor(R.color.papers_divider_black));
		indicator.setStrokeColor(getResources().getColor(R.color.papers_divider_black));
		indicator.setStrokeWidth(getResources().getDimension(R.dimen.circle_pager_stroke));
		indicator.setRadius(getResources().getDimension(R.dimen.circle_pager_radius));
		indicator.setViewPager(pager);
		return indicator;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		HelpPagerAdapter adapter = new HelpPagerAdapter(this);
		pager.setAdapter(adapter);
		CirclePageIndicator indicator = setupPageIndicator(pager);
		View exitButton = findViewById(R.id.exit_help);
		exitButton.setOnClickListener(new HelpExitClickListener(this));
		indicator.setOnPageChangeListener(new HelpPageChangeListener(this, adapter, exitButton));
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown.
		return false;
	}
}
