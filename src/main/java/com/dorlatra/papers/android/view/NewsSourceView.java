/*
 * Binds a news source's name and enabled flag to a switch whose changes NewsSourceToggleListener
 * writes back.
 */
package com.dorlatra.papers.android.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dorlatra.papers.R;
import com.dorlatra.papers.android.adapters.NewsSource;

/**
 * Shows a news source with a switch to enable or disable it.
 */
public class NewsSourceView extends FrameLayout {
	
	public NewsSourceView(Context context) {
		super(context);
		initView();
	}
	
	protected void initView() {
		inflate(getContext(), R.layout.news_source_detail, this);
	}
	
	public void setNewsSource(NewsSource source) {
		Switch sw = (Switch) findViewById(R.id.enable_switch);
		// Detaching before setChecked stops the bound state from firing the listener and rewriting
		// the database; the new listener then serves this source only.
		sw.setOnCheckedChangeListener(null);
		sw.setChecked(source.isEnabled());
		sw.setOnCheckedChangeListener(new NewsSourceToggleListener(this, source));
		
		TextView name = (TextView) findViewById(R.id.source_name);
		name.setText(source.getName());
	}
}
