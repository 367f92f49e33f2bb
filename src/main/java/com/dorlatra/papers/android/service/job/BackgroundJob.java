package com.dorlatra.papers.android.service.job;

import android.os.Bundle;

import com.google.b.a.aa;
import com.google.b.g.a.o;
import com.google.b.g.a.r;

/**
 * Represents a task (job) that can be run as a Runnable.
 * 
 * After the job completes an action can be retrieved by subscribing to 
 * a new callback on the job's future and an action is posted by setting
 * it on that future.
 * 
 */
public abstract class BackgroundJob implements Runnable {
	
	/**
	 * Created once per job; run() always hands this same instance to doWork, and getFuture()
	 * returns it.
	 */
	private final r future;
	
	private final aa arguments;
	
	public BackgroundJob() {
		// Jobs without arguments pass a null bundle through to aa.c.
		this(null);
	}
	
	public BackgroundJob(Bundle args) {
		this.future = r.c();
		this.arguments = aa.c(args);
	}
	
	public aa getArguments() {
		return this.arguments;
	}
	
	protected abstract void doWork(r future);
	
	/**
	 * Final, so every subclass goes through doWork with the job's own future.
	 */
	@Override
	final public void run() {
		doWork(this.future);
	}
	
	/**
	 * Gets the future on which the job's result action is set.
	 */
	public o getFuture() {
		return this.future;
	}
}
