/*
 * When the exit button is tapped, finishes the help screen and opens first-run setup if the
 * first-run flag is still set, otherwise the main screen.
 */
package com.dorlatra.papers.android.activity;

import android.content.Intent;
import android.view.View;

import com.dorlatra.papers.android.Application;

class HelpExitClickListener implements View.OnClickListener {
	
	final HelpActivity activity;

	HelpExitClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		if(Application.getInstance().getPreferences().isFirstRun())
			activity.startActivity(new Intent(activity, FirstRunActivity.class));
		else
			activity.startActivity(new Intent(activity, MainActivity.class));
	}
	
}
