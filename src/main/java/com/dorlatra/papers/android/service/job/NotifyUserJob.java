package com.dorlatra.papers.android.service.job;

import android.content.Context;
import android.os.Bundle;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

/**
 * Updates the tags and news store state and, when not in the foreground
 * and there are new news, creates a notification in the OS.
 */
public class NotifyUserJob extends BackgroundJob {

	/**
	 * The callback needs this to build the intent, strings and notification.
	 */
	final Context context;
	
	public NotifyUserJob(Context context, Bundle args) {
		super(args);
		this.context = context;
	}
	
	@Override
	protected void doWork(SettableFuture future) {
		// The update runs inline first; the callback then sees its result.
		UpdateJob update = new UpdateJob();
		update.run();
		Futures.addCallback(update.getFuture(), new NotifyUserCallback(this, future), MoreExecutors.directExecutor());
	}
	
}
