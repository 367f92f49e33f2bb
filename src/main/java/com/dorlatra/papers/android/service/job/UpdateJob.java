package com.dorlatra.papers.android.service.job;

import com.google.b.g.a.g;
import com.google.b.g.a.r;
import com.dorlatra.papers.android.async.TagListTask;

/**
 * Creates a job that polls for the tag and news updates
 */
public class UpdateJob extends BackgroundJob {
	
	@Override
	protected void doWork(r future) {
		// The task runs before the callback is attached to its future.
		TagListTask update = new TagListTask();
		update.run();
		g.a(update.getFuture(), new UpdateCallback(this, future));
	}
}
