package com.dorlatra.papers.android.service.job;

import com.google.b.g.a.g;
import com.google.b.g.a.r;
import com.dorlatra.papers.android.news.fetch.TagsFetcher;

/**
 * Updates only the user's tag lists.
 */
public class UpdateTagsJob extends BackgroundJob {
	
	@Override
	protected void doWork(r future) {
		// Runs the fetch first, then attaches the callback to its future.
		TagsFetcher fetchTags = new TagsFetcher();
		fetchTags.run();
		g.a(fetchTags.getFuture(), new UpdateTagsCallback(this, future));	
	}
	
}
