/*
 * Shows the user's topics inside the base frame, with an up button to MainActivity. The cursor
 * adapter is created empty in onCreate, a list load task runs on every start, and onStop detaches
 * the cursor while the screen is hidden.
 */
package com.dorlatra.papers.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.common.base.Optional;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.adapters.WrappedViewCursorAdapter;

public class TagManagementActivity extends BaseActivity {
	
	/**
	 * Absent until onCreate creates the adapter, which is why onStop checks for presence first.
	 */
	Optional<WrappedViewCursorAdapter> tagsAdapter = Optional.absent();
		
	@Override
	public Intent getParentActivityIntent() {
		return new Intent(this, MainActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(getString(R.string.action_your_topics));
		setContentView(R.layout.activity_tag_management);
		tagsAdapter = Optional.of(new WrappedViewCursorAdapter(this, null));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		new TagListLoadTask(this).execute();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if(tagsAdapter.isPresent())
			tagsAdapter.get().changeCursor(null);		
	}
}
