package com.dorlatra.papers.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorlatra.papers.R;

/**
 * Settings screen. SettingsFragment is a framework PreferenceFragment, so it goes through the
 * framework fragment manager into the body of the base layout.
 */
public class SettingsActivity extends BaseActivity {

	@Override
	public Intent getParentActivityIntent() {
		return new Intent(this, MainActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(getString(R.string.action_settings));
		getFragmentManager().beginTransaction().replace(R.id.base_activity_body, new SettingsFragment()).commit();
	}

}
