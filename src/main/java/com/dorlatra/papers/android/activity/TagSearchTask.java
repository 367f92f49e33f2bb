/*
 * Runs a tag search off the UI thread with the activity's current query, then applies the result
 * on the UI thread.
 */
package com.dorlatra.papers.android.activity;

import android.database.Cursor;
import android.os.AsyncTask;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.view.FrameLayoutWithAlert;

class TagSearchTask extends AsyncTask<Void, Void, Optional<Cursor> > {

	final TagSearchableActivity activity;
	
	TagSearchTask(TagSearchableActivity activity) {
		this.activity = activity;
	}

	protected Optional<Cursor> doInBackground(Void... params) {
		Optional<Cursor> cursor;
		// A null or empty query skips the database and yields absent.
		if(Strings.isNullOrEmpty(activity.searchQuery.orNull())) {
			cursor = Optional.<Cursor>absent();
		} else {
			cursor = Optional.<Cursor>of(Application.getInstance().getDatabaseHolder().tagDao.searchTags(activity.searchQuery.get()));
		}
		return cursor;
	}

	protected void onPostExecute(Optional<Cursor> result) {
		FrameLayoutWithAlert container = ((FrameLayoutWithAlert) activity.findViewById(R.id.replaceable_container));
		// A result replaces the adapter's cursor and dismisses the alert; no result empties the
		// grid and shows the tag search alert. Both paths need tagsAdapter to be present, which
		// onCreate ensures before onStart launches the task.
		if(result.isPresent()) {
			activity.tagsAdapter.get().changeCursor(result.get());
			container.dismissAlert();
		} else {
			activity.tagsAdapter.get().changeCursor(null);
			container.showMessage(activity.getString(R.string.alert_tag_search));
		}
	}
}
