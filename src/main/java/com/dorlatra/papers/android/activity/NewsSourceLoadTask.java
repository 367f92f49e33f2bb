package com.dorlatra.papers.android.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ExpandableListView;

import com.dorlatra.papers.R;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.adapters.NewsSourceExpandableAdapter;

/**
 * Asynchronous task responsible for loading the list of sources that are to be displayed in
 * the list view. In this case, a grouped adapter is used.
 */
class NewsSourceLoadTask extends AsyncTask<Void, Boolean, Cursor> {

    final NewsSourceManagementActivity activity;

    NewsSourceLoadTask(NewsSourceManagementActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs off the main thread. The source cursor comes from the news DAO.
     */
    @Override
    protected Cursor doInBackground(Void... params) {
        return loadSources(params);
    }

    protected Cursor loadSources(Void[] params) {
        return Application.getInstance().getDatabaseHolder().newsDao.queryNewsSources();
    }

    /**
     * Runs on the main thread, so the list view can be touched here. A new adapter is built on
     * every run.
     */
    @Override
    protected void onPostExecute(Cursor cursor) {
        showSources(cursor);
    }

    /**
     * Requires R.id.list_view in the activity layout to be an ExpandableListView. The cursor goes
     * to the adapter unchecked.
     */
    protected void showSources(Cursor cursor) {
        NewsSourceExpandableAdapter adapter = new NewsSourceExpandableAdapter(this.activity, cursor);
        ExpandableListView list = (ExpandableListView) this.activity.findViewById(R.id.list_view);
        list.setAdapter(adapter);
    }

}
