/*
 * Builds the help walkthrough pages by position. Positions 0 to 5 are step pages, each given a
 * title string, a description string and an image as integer arguments; 6 is country selection and
 * 7 is tag settings. getCount must stay in step with the switch, because the last counted position
 * is where the exit button appears.
 */
package com.dorlatra.papers.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorlatra.papers.R;
import com.dorlatra.papers.android.activity.fragment.helpactivity.HelpCountrySelectionFragment;
import com.dorlatra.papers.android.activity.fragment.helpactivity.HelpStepFragment;
import com.dorlatra.papers.android.activity.fragment.helpactivity.HelpTagSettingsFragment;

class HelpPagerAdapter extends FragmentPagerAdapter {

	final HelpActivity activity;

	public HelpPagerAdapter(HelpActivity activity) {
		super(activity.getSupportFragmentManager());
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// One Bundle is filled only for step pages, so the country and tag pages receive an empty
		// one.
		Fragment fragment = null;
		Bundle args = new Bundle();
		switch(position) {
			case 0:
				fragment = new HelpStepFragment();
				args.putInt("ARG_TITLE_ID", R.string.help_title_1);
				args.putInt("ARG_DESCRIPTION_ID", R.string.help_description_1);
				args.putInt("ARG_IMAGE_ID", R.drawable.help_timeline_1);
				break;
			case 1:
				fragment = new HelpStepFragment();
				args.putInt("ARG_TITLE_ID", R.string.help_title_2);
				args.putInt("ARG_DESCRIPTION_ID", R.string.help_description_2);
				args.putInt("ARG_IMAGE_ID", R.drawable.help_news);
				break;
			case 2:
				fragment = new HelpStepFragment();
				args.putInt("ARG_TITLE_ID", R.string.help_title_3);
				args.putInt("ARG_DESCRIPTION_ID", R.string.help_description_3);
				args.putInt("ARG_IMAGE_ID", R.drawable.help_timeline_2);
				break;
			case 3:
				fragment = new HelpStepFragment();
				args.putInt("ARG_TITLE_ID", R.string.help_title_4);
				args.putInt("ARG_DESCRIPTION_ID", R.string.help_description_4);
				args.putInt("ARG_IMAGE_ID", R.drawable.help_tag);
				break;
			// Position 4 uses the sixth title and description and position 5 the fifth, so the
			// resource numbers do not follow page order.
			case 4:
				fragment = new HelpStepFragment();
				args.putInt("ARG_TITLE_ID", R.string.help_title_6);
				args.putInt("ARG_DESCRIPTION_ID", R.string.help_description_6);
				args.putInt("ARG_IMAGE_ID", R.drawable.help_discovery);
				break;
			case 5:
				fragment = new HelpStepFragment();
				args.putInt("ARG_TITLE_ID", R.string.help_title_5);
				args.putInt("ARG_DESCRIPTION_ID", R.string.help_description_5);
				args.putInt("ARG_IMAGE_ID", R.drawable.help_hot);
				break;
			case 6:
				fragment = new HelpCountrySelectionFragment();
				break;
			case 7:
				fragment = new HelpTagSettingsFragment();
				break;
			// Any position past 7 yields a null fragment.
			default:
				break;
		}
		// The null check keeps an out-of-range position from throwing here.
		if(fragment != null)
			fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		return 8;
	}
	
}
