package com.dorlatra.papers.android.service.job;

import com.google.b.g.a.g;
import com.google.b.g.a.o;
import com.google.b.g.a.r;
import com.dorlatra.papers.android.news.fetch.TagsFetcher;

/**
 * Updates the user's tag lists and initial batch of tagged news.
 */
public class FirstRunUpdateJob extends BackgroundJob {
	
	
	@Override
	protected void doWork(r future) {
		TagsFetcher fetchTags = new TagsFetcher();
		// The step is attached before the fetcher runs; the result callback goes on the returned
		// chain, not on the fetcher.
		o next = g.a(fetchTags.getFuture(), new FirstRunStepFunction(this));
		fetchTags.run();
		g.a(next, new FirstRunResultCallback(this, future));
	}

}
