package com.dorlatra.papers.android.service.job;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.dorlatra.papers.android.async.TagListTask;

/**
 * Implements the step function for chaining the tag fetch task with 
 * the tag list task.
 */
class FirstRunStepFunction implements AsyncFunction {
	
	final FirstRunUpdateJob job;
	
	FirstRunStepFunction(FirstRunUpdateJob job) {
		this.job = job;
	}

	@Override
	public ListenableFuture apply(Object input) {
		return startStep((Void) input);
	}

	/**
	 * The tags response is ignored; the tag list task starts here, and its future, expected to
	 * yield an Integer, continues the chain.
	 */
	public ListenableFuture startStep(Void tagsResponse) {
		TagListTask tagListTask = new TagListTask();
		tagListTask.run();
				
		return tagListTask.getFuture();
	}
}
