/*
 * Shows the news source management screen inside the base frame, with an up button that leads to
 * MainActivity. A load task runs on every start, so the list is reloaded each time the screen
 * becomes visible.
 */
package com.dorlatra.papers.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorlatra.papers.R;

public class NewsSourceManagementActivity extends BaseActivity {
	
	@Override
	public Intent getParentActivityIntent() {
		return new Intent(this, MainActivity.class);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action bar exists here only because the base onCreate has already set the toolbar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(getString(R.string.action_news_sources));
		setContentView(R.layout.activity_news_source_management);
	}

	@Override
	protected void onStart() {
		super.onStart();
		new NewsSourceLoadTask(this).execute();
	}
		
}
