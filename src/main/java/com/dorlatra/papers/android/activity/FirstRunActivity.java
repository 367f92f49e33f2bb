/*
 * Runs the first-launch setup. onStart registers a local receiver for the background service's
 * completion broadcast and then starts the service with the first-run action, and onStop
 * unregisters the receiver. On failure the screen swaps its progress bar for a try-again button
 * through showRetryState, and a retry swaps them back and starts the service again.
 */
package com.dorlatra.papers.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlatra.papers.R;
import com.dorlatra.papers.android.service.BackgroundService;

public class FirstRunActivity extends Activity {

	/**
	 * Created once with the activity and reused across every start and stop, so registering and
	 * unregistering always refer to the same instance.
	 */
	private FirstRunReceiver firstRunReceiver = new FirstRunReceiver(this);
	
	/**
	 * Passing true hides the progress bar and shows the retry button with the error text; passing
	 * false restores the loading state with the normal alert text.
	 */
	final void showRetryState(boolean retry) {
		((ProgressBar) findViewById(R.id.progressLoader))
			.setVisibility(retry ? View.INVISIBLE : View.VISIBLE);
    	((Button) findViewById(R.id.tryAgain))
    		.setVisibility(retry ? View.VISIBLE : View.INVISIBLE);
    	((TextView) findViewById(R.id.alert))
    		.setText(retry ? getString(R.string.firstTimeRunErrorAlert) : getString(R.string.firstTimeRunAlert));
	}
	
	public void startFirstRunService() {
		// Explicit intent to the background service that carries the first-run action string and a
		// null data URI.
		Intent service = new Intent("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_FIRST_RUN_UPDATE", null, this, BackgroundService.class);
		startService(service);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_run);
		((Button) findViewById(R.id.tryAgain)).setOnClickListener(new RetryClickListener(this));
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public void onStart() {
		super.onStart();
		IntentFilter intentFilter = new IntentFilter("com.dorlatra.papers.android.service.BackgroundService.NOTIFY_FIRST_RUN_UPDATE_COMPLETED");
		// The receiver is registered before the service is started, so a completion broadcast that
		// arrives quickly is not missed.
		LocalBroadcastManager.getInstance(this).registerReceiver(firstRunReceiver, intentFilter);
		// Runs on every start, so coming back to this screen requests the first-run update again.
		startFirstRunService();
	}

	@Override
	public void onStop() {
		super.onStop();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(firstRunReceiver);
	}
	
}
