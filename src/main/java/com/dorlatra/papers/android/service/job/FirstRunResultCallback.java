package com.dorlatra.papers.android.service.job;

import com.google.b.g.a.f;
import com.google.b.g.a.r;
import com.dorlatra.papers.android.service.job.action.FailureAction;
import com.dorlatra.papers.android.service.job.action.SuccessAction;

/**
 * Implements the callback for the last step in the first run chain.
 */
class FirstRunResultCallback implements f {
	
	final FirstRunUpdateJob job;
	
	final r future;

	FirstRunResultCallback(FirstRunUpdateJob job, r future) {
		this.job = job;
		this.future = future;
	}

	/**
	 * The Integer count is discarded; success carries only the first-run action name.
	 */
	public void onSuccess(Integer response) {
		future.a( new SuccessAction("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_FIRST_RUN_UPDATE") );
		
	}

	@Override
	public void a(Object result) {
		onSuccess((Integer) result);
	}

	@Override
	public void a(Throwable thrown) {
		future.a( new FailureAction("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_FIRST_RUN_UPDATE", thrown) );
		
	}
}
