package com.dorlatra.papers.android.service.job;

import com.google.b.g.a.f;
import com.google.b.g.a.r;
import com.dorlatra.papers.android.service.job.action.FailureAction;

/**
 * Callback that sets the result of the job once all work is complete.
 */
class UpdateCallback  implements f {
	
	final UpdateJob job;
	
	final r future;
	
	UpdateCallback(UpdateJob job, r future) {
		this.job = job;
		this.future = future;
	}

	/**
	 * The count, possibly null, travels as the payload of an ACTION_UPDATE result;
	 * NotifyUserCallback receives it as a BackgroundAction.
	 */
	public void onSuccess(Integer numberOfUpdates) {
		future.a(new UpdateResult(this, "com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE", numberOfUpdates));
	}

	@Override
	public void a(Object result) {
		onSuccess((Integer) result);
	}

	@Override
	public void a(Throwable thrown) {
		future.a(new FailureAction("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE", thrown));
	}

}
