/*
 * Success action that carries the update count from UpdateCallback as its payload.
 */
package com.dorlatra.papers.android.service.job;

import com.google.common.base.Optional;
import com.dorlatra.papers.android.service.job.action.BackgroundAction;

/**
 * Result action for tag list and tagged news update.
 */
class UpdateResult extends BackgroundAction {
	
	final UpdateCallback callback;
	
	final Integer count;
	
	UpdateResult(UpdateCallback callback, String action, Integer count) {
		super(action);
		this.callback = callback;
		this.count = count;
	}

	@Override
	public Optional getPayload() {
		// Optional.of rejects null, so a null count makes this throw NullPointerException.
		return Optional.of( count );
	}
}
