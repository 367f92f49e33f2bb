package com.dorlatra.papers.android.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.GridView;

import com.dorlatra.papers.R;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.view.FrameLayoutWithAlert;

/**
 * Asynchronous task responsible for loading the list of tags that are to be displayed in
 * the grid view.
 */
class TagListLoadTask extends AsyncTask<Void, Boolean, Cursor> {

    final TagManagementActivity activity;

    TagListLoadTask(TagManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Cursor doInBackground(Void... params) {
        return loadTags(params);
    }

    protected Cursor loadTags(Void[] params) {
        return Application.getInstance().getDatabaseHolder().tagDao.queryFavoriteTags();
    }

    @Override
    protected void onPostExecute(Cursor cursor) {
        this.showTags(cursor);
    }

    /**
     * Expects a non-null cursor. An empty one is closed, shows the no-data message and leaves the
     * adapter untouched. Otherwise the cursor is swapped into the existing adapter before it is
     * attached to the grid.
     */
    protected void showTags(Cursor cursor) {
        if (cursor.getCount() == 0) {
            cursor.close();
            ((FrameLayoutWithAlert) activity.findViewById(R.id.replaceable_container))
                    .showMessage(activity.getString(R.string.no_data_to_show));
        }
        else {
            activity.tagsAdapter.get().swapCursor(cursor);
            ((GridView) activity.findViewById(R.id.tagsGrid)).setAdapter(activity.tagsAdapter.get());
        }
    }

}
