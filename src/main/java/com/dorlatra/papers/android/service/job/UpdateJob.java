/*
 * Starts a tag list task and forwards its future to UpdateCallback, which sets this job's result.
 */
package com.dorlatra.papers.android.service.job;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.papers.android.async.TagListTask;

/**
 * Creates a job that polls for the tag and news updates
 */
public class UpdateJob extends BackgroundJob {
	
	@Override
	protected void doWork(SettableFuture future) {
		TagListTask update = new TagListTask();
		update.run();
		// Adding the callback after run() still works, because an already finished future calls it
		// at once on this thread.
		Futures.addCallback(update.getFuture(), new UpdateCallback(this, future), MoreExecutors.directExecutor());
	}
}
