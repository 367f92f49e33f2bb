/*
 * Maps a tapped drawer row to the screen it opens, using the same positions as DrawerAdapter: 1
 * opens topic management, 2 news sources, 3 settings and 4 help.
 */
package com.dorlatra.papers.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final MainActivity activity;

	DrawerItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row 0 and any other position match no case and do nothing.
		switch(position) {
			case 1:
				Intent tagActivity = new Intent(activity, TagManagementActivity.class);
				activity.startActivity(tagActivity);
				break;
			case 2:
				Intent sourceActivity = new Intent(activity, NewsSourceManagementActivity.class);
				activity.startActivity(sourceActivity);
				break;	
			case 3:
				Intent settingsActivity = new Intent(activity, SettingsActivity.class);
				activity.startActivity(settingsActivity);
				break;
			case 4:
				Intent helpActivity = new Intent(activity, HelpActivity.class);
				activity.startActivity(helpActivity);
				break;
		}		
	}

}
