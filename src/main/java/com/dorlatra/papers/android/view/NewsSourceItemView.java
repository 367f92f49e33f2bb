/*
 * List-row variant of NewsSourceView that inflates a different layout and also handles groups
 * without an id.
 */
package com.dorlatra.papers.android.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.dorlatra.papers.R;
import com.dorlatra.papers.android.adapters.NewsSourceGroup;

/**
 * Item view for the news source list.
 */
public class NewsSourceItemView extends NewsSourceView {

	public NewsSourceItemView(Context context) {
		super(context);
	}

	/**
	 * The superclass constructor calls this override, so this layout is inflated in place of
	 * news_source_detail.
	 */
	@Override
	protected void initView() {
		inflate(getContext(), R.layout.news_source, this);
	}
	
	public ImageView getThumbImageView() {
		return (ImageView) findViewById(R.id.icon);
	}
	
	public void setNewsSource(NewsSourceGroup group) {
		Switch sw = (Switch) findViewById(R.id.enable_switch);
		// Without an id, the switch keeps its space in the layout but is hidden and unwired, and
		// only the name is shown.
		if( group.isWithoutId() ) {
			sw.setVisibility(View.INVISIBLE);
			sw.setOnCheckedChangeListener(null);
			TextView name = (TextView) findViewById(R.id.source_name);
			name.setText(group.getName());
		} else {
			sw.setVisibility(View.VISIBLE);
			super.setNewsSource(group);
		}
	}

}
