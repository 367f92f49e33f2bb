package com.dorlatra.papers.android.util;

import android.database.Cursor;
import android.os.AsyncTask;

import com.google.b.g.a.g;
import com.google.b.g.a.r;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.network.NewsSourceFetcher;

/**
 * Looks up a source name off the main thread and reports it through callback, falling back to a
 * remote fetch when no row exists.
 */
class TagNameLoader extends AsyncTask {

    final TextBinder owner;
    final r callback;
    private long tagId;

    TagNameLoader(TextBinder owner, r callback) {
        this.owner = owner;
        this.callback = callback;
    }

    protected Cursor queryTag(Long... sourceIds) {
        // The id is kept so that handleCursor can start the remote fetch when the local query
        // finds nothing.
        tagId = sourceIds[0];
        return Application.getInstance().getTagSyncer().webResourceDatabase.querySource(tagId);
    }


    protected void handleCursor(Cursor cursor) {
        // The cursor is closed on both branches.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            callback.a(cursor.getString(cursor
                    .getColumnIndex("name")));
            cursor.close();
        } else {
            cursor.close();
            // not stored locally yet, fetch the name remotely
            NewsSourceFetcher fetcher = new NewsSourceFetcher(tagId);
            g.a(fetcher.getFuture(), new TagNameCallback(this));
            fetcher.run();
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return queryTag((Long[]) objects);
    }

    @Override
    protected void onPostExecute(Object cursor) {
        handleCursor((Cursor) cursor);
    }

}
