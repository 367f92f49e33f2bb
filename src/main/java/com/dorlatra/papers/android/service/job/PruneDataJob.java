/*
 * Deletes news, polled tags and events older than seven days in one database transaction, logs
 * each count, then sets a success action on the job's future.
 */
package com.dorlatra.papers.android.service.job;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.service.job.action.SuccessAction;

/**
 * Task to remove old news, polled tags and events from the database.
 */
public class PruneDataJob extends BackgroundJob {

	@Override
	protected void doWork(SettableFuture future) {
		// 3600*24*7*1000 is 604,800,000 ms, seven days, which still fits in an int before the
		// subtraction widens it to long.
		long cutoff = System.currentTimeMillis() - (3600*24*7*1000);
		
		SQLiteDatabase db = Application.getInstance().getDatabaseHolder().getDatabase();
		db.beginTransaction();
		try {
			int deletedNews = Application.getInstance().getDatabaseHolder().newsDao.deleteNewsBefore(cutoff);
			Log.i("PruneDataJob", "Deleted "+deletedNews+" old news from the database");
			int deletedTags = Application.getInstance().getDatabaseHolder().tagDao.deletePolledTagsBefore(cutoff);
			Log.i("PruneDataJob", "Deleted "+deletedTags+" polled tags from the database");
			int deletedEvents = Application.getInstance().getDatabaseHolder().eventDao.deleteBefore(cutoff);
			Log.i("PruneDataJob", "Deleted "+deletedEvents+" events from the database");
			// Without this call, endTransaction rolls all three deletes back. An exception from
			// any delete skips it and propagates, so the success action is not set.
			db.setTransactionSuccessful();
		}
		finally {
			db.endTransaction();
		}
		
		future.set( new SuccessAction("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_PRUNE_DATA") );
	}

}
