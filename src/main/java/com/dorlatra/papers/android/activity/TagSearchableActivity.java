/*
 * Lets the user search tags and shows the matches in a grid. The query is held in searchQuery and
 * saved across recreation. Each start or search call runs a TagSearchTask that reads the query and
 * swaps the adapter's cursor, and onStop detaches the cursor. Up returns to the main screen's
 * discovery page rather than the default parent.
 */
package com.dorlatra.papers.android.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.google.common.base.Optional;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.adapters.WrappedViewCursorAdapter;

public class TagSearchableActivity extends BaseActivity {
	
	Optional<WrappedViewCursorAdapter> tagsAdapter = Optional.absent();
	/**
	 * Absent means no search has been made yet; the search task treats an empty string the same
	 * way.
	 */
	Optional<String> searchQuery = Optional.absent();
	
	/**
	 * Stores the query before starting the task, because the task reads it from this field rather
	 * than taking it as a parameter.
	 */
	void search(String query) {
		searchQuery = Optional.fromNullable(query);
		new TagSearchTask(this).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tag_search);
		// Restores a query saved by onSaveInstanceState, so a recreated screen repeats the last
		// search in onStart.
		searchQuery = Optional.fromNullable(savedInstanceState != null ? savedInstanceState.getString("DATA_QUERY") : null);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		GridView tagsGrid = (GridView) findViewById(R.id.tagsGrid);
		tagsAdapter = Optional.of(new WrappedViewCursorAdapter(this, null));
		tagsGrid.setAdapter(tagsAdapter.get());			
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.tag_search_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
			case android.R.id.home:
				Intent intent = new Intent(this, MainActivity.class);
				// The extra names the pager page that MainActivity selects when it receives this
				// intent through onNewIntent.
				intent.putExtra("PARAM_FRAGMENT", MainFragment.DISCOVERY);
				startActivity(intent);
	            finish();
	            handled = true;
				break;
			default:
				handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Each time the menu is prepared, the search view gets this activity's searchable
        // configuration and a fresh query listener.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new TagSearchListener(this));
        // Expanding the item opens the search field without the user having to tap it.
        MenuItemCompat.expandActionView(searchItem);
        return true;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A null query is stored as null, and restoring it gives absent again.
		outState.putString("DATA_QUERY", searchQuery.orNull());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs even with no query, which makes the task clear the grid and show the alert.
		search(searchQuery.orNull());
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Detaching the cursor leaves the grid empty until the next start runs the search again.
		if(tagsAdapter.isPresent())
			tagsAdapter.get().changeCursor(null);
			
	}	
	
}
