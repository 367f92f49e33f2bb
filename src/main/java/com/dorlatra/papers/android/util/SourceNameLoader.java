/*
 * Resolves a news source's display name for a TextBinder: doInBackground queries the local
 * database off the main thread, and onPostExecute reads the cursor on the main thread. When a row
 * exists, its name column completes the callback future; otherwise a NewsSourceFetcher is run and
 * SourceNameCallback completes the future with its outcome.
 */
package com.dorlatra.papers.android.util;

import android.database.Cursor;
import android.os.AsyncTask;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.network.NewsSourceFetcher;

class SourceNameLoader extends AsyncTask {

    final TextBinder owner;
    final SettableFuture callback;
    private long sourceId;

    SourceNameLoader(TextBinder owner, SettableFuture callback) {
        this.owner = owner;
        this.callback = callback;
    }

    protected Cursor querySource(Long... sourceIds) {
        // Only the first id is used; sourceId is kept so that handleCursor can fetch remotely when
        // the local query returns no rows.
        sourceId = sourceIds[0];
        return Application.getInstance().getDatabaseHolder().newsDao.queryActiveSource(sourceId);
    }


    protected void handleCursor(Cursor cursor) {
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            callback.set(cursor.getString(cursor
                    .getColumnIndex("name")));
            cursor.close();
        } else {
            cursor.close();
            // not stored locally yet, fetch the name remotely
            NewsSourceFetcher fetcher = new NewsSourceFetcher(sourceId);
            Futures.addCallback(fetcher.getFuture(), new SourceNameCallback(this), MoreExecutors.directExecutor());
            fetcher.run();
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return querySource((Long[]) objects);
    }

    @Override
    protected void onPostExecute(Object cursor) {
        handleCursor((Cursor) cursor);
    }

}
