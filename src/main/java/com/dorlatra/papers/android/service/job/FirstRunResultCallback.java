/*
 * Ends the first-run chain. When the combined tag fetch and tag list future succeeds, it sets a
 * success action on the job's future. When any step fails, it sets a failure action carrying the
 * error instead, so listeners on the job see one outcome.
 */
package com.dorlatra.papers.android.service.job;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.papers.android.service.job.action.FailureAction;
import com.dorlatra.papers.android.service.job.action.SuccessAction;

/**
 * Implements the callback for the last step in the first run chain.
 */
class FirstRunResultCallback implements FutureCallback {
	
	final FirstRunUpdateJob job;
	
	final SettableFuture future;

	FirstRunResultCallback(FirstRunUpdateJob job, SettableFuture future) {
		this.job = job;
		this.future = future;
	}

	public void onSuccess(Integer response) {
		future.set( new SuccessAction("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_FIRST_RUN_UPDATE") );
		
	}

	@Override
	public void onSuccess(Object result) {
		// The chained result must be an Integer; any other type throws ClassCastException here.
		onSuccess((Integer) result);
	}

	@Override
	public void onFailure(Throwable thrown) {
		future.setException( new FailureAction("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_FIRST_RUN_UPDATE", thrown) );
		
	}
}
