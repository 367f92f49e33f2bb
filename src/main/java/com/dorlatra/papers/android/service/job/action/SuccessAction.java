package com.dorlatra.papers.android.service.job.action;

import com.google.b.a.aa;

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
	public aa getPayload() {
		return aa.e();
	}

}
