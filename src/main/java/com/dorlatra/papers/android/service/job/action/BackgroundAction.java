package com.dorlatra.papers.android.service.job.action;

import com.google.b.a.aa;

/**
 * Names the job that finished; subclasses decide the payload.
 */
abstract public class BackgroundAction {
	
	private final String action;
	
	public BackgroundAction(String action) {
		this.action = action;
	}
	
	abstract public aa getPayload();
	
	public String getAction() {
		return this.action;
	}

}
