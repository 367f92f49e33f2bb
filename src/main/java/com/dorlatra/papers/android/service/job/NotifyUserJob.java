package com.dorlatra.papers.android.service.job;

import android.content.Context;
import android.os.Bundle;

import com.google.b.g.a.g;
import com.google.b.g.a.r;

/**
 * Updates the tags and news store state and, when not in the foreground
 * and there are new news, creates a notification in the OS.
 */
public class NotifyUserJob extends BackgroundJob {

	/**
	 * The callback needs this to build the intent, strings and notification.
	 */
	final Context context;
	
	public NotifyUserJob(Context context, Bundle args) {
		super(args);
		this.context = context;
	}
	
	@Override
	protected void doWork(r future) {
		// The update runs inline first; the callback then sees its result.
		UpdateJob update = new UpdateJob();
		update.run();
		g.a(update.getFuture(), new NotifyUserCallback(this, future));
	}
	
}
