/*
 * Runs the first-run update as two chained steps: the tag fetch, then the tag list task that
 * FirstRunStepFunction starts once the fetch succeeds.
 */
package com.dorlatra.papers.android.service.job;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.papers.android.news.fetch.TagsFetcher;

/**
 * Updates the user's tag lists and initial batch of tagged news.
 */
public class FirstRunUpdateJob extends BackgroundJob {
	
	
	@Override
	protected void doWork(SettableFuture future) {
		TagsFetcher fetchTags = new TagsFetcher();
		// The direct executor runs the next step on whichever thread completes the fetch; a fetch
		// failure skips that step and reaches the callback's onFailure.
		ListenableFuture next = Futures.transformAsync(fetchTags.getFuture(), new FirstRunStepFunction(this), MoreExecutors.directExecutor());
		fetchTags.run();
		Futures.addCallback(next, new FirstRunResultCallback(this, future), MoreExecutors.directExecutor());
	}

}
