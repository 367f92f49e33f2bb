/*
 * Runs only the tag fetch and lets UpdateTagsCallback turn its outcome into the job's result.
 */
package com.dorlatra.papers.android.service.job;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.papers.android.news.fetch.TagsFetcher;

/**
 * Updates only the user's tag lists.
 */
public class UpdateTagsJob extends BackgroundJob {
	
	@Override
	protected void doWork(SettableFuture future) {
		TagsFetcher fetchTags = new TagsFetcher();
		fetchTags.run();
		// If the fetch has already finished when the callback is added, the direct executor calls
		// it immediately on this thread.
		Futures.addCallback(fetchTags.getFuture(), new UpdateTagsCallback(this, future), MoreExecutors.directExecutor());	
	}
	
}
