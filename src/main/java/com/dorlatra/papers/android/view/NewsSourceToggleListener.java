/*
 * Persists a switch change for a news source by updating both the in-memory source and the
 * database flag.
 */
package com.dorlatra.papers.android.view;

import android.widget.CompoundButton;

import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.adapters.NewsSource;

class NewsSourceToggleListener implements CompoundButton.OnCheckedChangeListener {
	 
	final NewsSourceView view;
	final NewsSource source;
	
	NewsSourceToggleListener(NewsSourceView view, NewsSource source) {
		this.view = view;
		this.source = source;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		source.setEnabled(isChecked);
		// getSourceId must be non-null, since unboxing null with longValue throws
		// NullPointerException.
		Application.getInstance().getDatabaseHolder().newsDao.setSourceEnabled(source.getSourceId().longValue(), isChecked);
	}
}
