/*
 * When the retry button is tapped, restores the loading state and asks the background service to
 * run the first-run update again.
 */
package com.dorlatra.papers.android.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final FirstRunActivity activity;
	
	RetryClickListener(FirstRunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showRetryState(false);
		activity.startFirstRunService();
	}
	
}
