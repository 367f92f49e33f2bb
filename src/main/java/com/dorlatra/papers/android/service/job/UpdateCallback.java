/*
 * Wraps the tag list task's outcome for UpdateJob. A success becomes an UpdateResult carrying the
 * number of updates; a failure becomes a FailureAction set as the exception on the job's future.
 */
package com.dorlatra.papers.android.service.job;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.papers.android.service.job.action.FailureAction;

/**
 * Callback that sets the result of the job once all work is complete.
 */
class UpdateCallback  implements FutureCallback {
	
	final UpdateJob job;
	
	final SettableFuture future;
	
	UpdateCallback(UpdateJob job, SettableFuture future) {
		this.job = job;
		this.future = future;
	}

	public void onSuccess(Integer numberOfUpdates) {
		future.set(new UpdateResult(this, "com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE", numberOfUpdates));
	}

	@Override
	public void onSuccess(Object result) {
		// The task's result must be an Integer; anything else throws ClassCastException.
		onSuccess((Integer) result);
	}

	@Override
	public void onFailure(Throwable thrown) {
		future.setException(new FailureAction("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE", thrown));
	}

}
