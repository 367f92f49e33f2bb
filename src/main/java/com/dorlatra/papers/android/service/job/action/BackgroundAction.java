/*
 * Base for job results: an action string naming the job plus an optional payload that subclasses
 * define.
 */
package com.dorlatra.papers.android.service.job.action;

import com.google.common.base.Optional;

abstract public class BackgroundAction {
	
	private final String action;
	
	public BackgroundAction(String action) {
		this.action = action;
	}
	
	abstract public Optional getPayload();
	
	public String getAction() {
		return this.action;
	}

}
