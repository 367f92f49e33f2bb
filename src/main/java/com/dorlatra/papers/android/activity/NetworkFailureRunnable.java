/*
 * Runs on the UI thread after a failed first-run update. It sends an analytics event recording the
 * network failure and switches the first-run screen to its retry state.
 */
package com.dorlatra.papers.android.activity;

import com.dorlatra.papers.android.Application;

class NetworkFailureRunnable implements Runnable {
	
	final FirstRunReceiver receiver;

	NetworkFailureRunnable(FirstRunReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		Application.getInstance().getTracker().send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
			.setCategory("APP").setAction("App Reaction").setLabel("Network failure, showing try again button").build());
		receiver.activity.showRetryState(true);
	}
	
}
