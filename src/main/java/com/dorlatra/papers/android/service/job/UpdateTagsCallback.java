package com.dorlatra.papers.android.service.job;

import com.google.b.g.a.f;
import com.google.b.g.a.r;
import com.dorlatra.papers.android.service.job.action.FailureAction;
import com.dorlatra.papers.android.service.job.action.SuccessAction;

class UpdateTagsCallback implements f {
	
	final UpdateTagsJob job;
	
	final r future;

	UpdateTagsCallback(UpdateTagsJob job, r future) {
		this.job = job;
		this.future = future;
	}

	@Override
	public void a(Object result) {
		// The fetcher's result must be null; any other object makes the Void cast throw.
		onSuccess((Void) result);
	}

	/**
	 * Success is tagged ACTION_UPDATE_TAGS.
	 */
	public void onSuccess(Void v) {
		future.a(new SuccessAction("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE_TAGS"));
	}

	@Override
	public void a(Throwable thrown) {
		future.a(new FailureAction("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE", thrown));
	}

}
