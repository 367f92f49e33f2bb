package com.dorlatra.papers.android.service.job;

import android.os.Bundle;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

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
	private final SettableFuture future;
	
	private final Optional arguments;
	
	public BackgroundJob() {
		// Jobs without arguments pass a null bundle through to Optional.fromNullable.
		this(null);
	}
	
	public BackgroundJob(Bundle args) {
		this.future = SettableFuture.create();
		this.arguments = Optional.fromNullable(args);
	}
	
	public Optional getArguments() {
		return this.arguments;
	}
	
	protected abstract void doWork(SettableFuture future);
	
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
	public ListenableFuture getFuture() {
		return this.future;
	}
}
