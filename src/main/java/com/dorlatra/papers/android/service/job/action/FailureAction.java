/*
 * Failure result for a job, delivered through the future's exception; getAction names the job and
 * getError returns the wrapped error.
 */
package com.dorlatra.papers.android.service.job.action;

public class FailureAction extends Throwable {
	
	private final String action;
	
	private final Throwable cause;
	
	public FailureAction(String action, Throwable cause) {
		super();
		this.action = action;
		this.cause = cause;
	}

	public String getAction() {
		return action;
	}

	public Throwable getError() {
		return cause;
	}

}
