package com.dorlatra.papers.android.service.job.action;

import com.google.common.base.Optional;

/**
 * Action signifies that the task has finished successfully and has no data.
 */
public class SuccessAction extends BackgroundAction {
	
	/**
	 * Only the action name identifies which job finished.
	 */
	public SuccessAction(String action) {
		super(action);
	}

	@Override
	public Optional getPayload() {
		return Optional.absent();
	}

}
