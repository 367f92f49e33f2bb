package com.dorlatra.papers.android.util;

import android.database.Cursor;
import android.os.AsyncTask;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.network.NewsSourceFetcher;

/**
 * Looks up a source name off the main thread and reports it through callback, falling back to a
 * remote fetch when no row exists.
 */
class TagNameLoader extends AsyncTask {

    final TextBinder owner;
    final SettableFuture callback;
    private long tagId;

    TagNameLoader(TextBinder owner, SettableFuture callback) {
        this.owner = owner;
        this.callback = callback;
    }

    protected Cursor queryTag(Long... sourceIds) {
        // The id is kept so that handleCursor can start the remote fetch when the local query
        // finds nothing.
        tagId = sourceIds[0];
        return Application.getInstance().getDatabaseHolder().newsDao.queryActiveSource(tagId);
    }


    protected void handleCursor(Cursor cursor) {
        // The cursor is closed on both branches.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            callback.set(cursor.getString(cursor
                    .getColumnIndex("name")));
            cursor.close();
        } else {
            cursor.close();
            // not stored locally yet, fetch the name remotely
            NewsSourceFetcher fetcher = new NewsSourceFetcher(tagId);
            Futures.addCallback(fetcher.getFuture(), new TagNameCallback(this), MoreExecutors.directExecutor());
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
