/*
 * Maps the tag fetch outcome for UpdateTagsJob. Completion becomes a payload-free success action,
 * and failure becomes a FailureAction carrying the error, set as the exception on the job's
 * future.
 */
package com.dorlatra.papers.android.service.job;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.papers.android.service.job.action.FailureAction;
import com.dorlatra.papers.android.service.job.action.SuccessAction;

class UpdateTagsCallback implements FutureCallback {
	
	final UpdateTagsJob job;
	
	final SettableFuture future;

	UpdateTagsCallback(UpdateTagsJob job, SettableFuture future) {
		this.job = job;
		this.future = future;
	}

	@Override
	public void onSuccess(Object result) {
		// A Void result is null, and any non-null result fails this cast with ClassCastException.
		onSuccess((Void) result);
	}

	public void onSuccess(Void v) {
		future.set(new SuccessAction("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE_TAGS"));
	}

	@Override
	public void onFailure(Throwable thrown) {
		future.setException(new FailureAction("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE_TAGS", thrown));
	}

}
