/*
 * Hosts the main pager screen with a navigation drawer; on first run it opens the help walkthrough
 * instead and finishes. Back closes an open drawer first, then steps the pager one page left, and
 * only on page 0 leaves the activity. A new intent carrying a MainFragment extra jumps to the
 * matching page, and stopping clears the in-memory image cache.
 */
package com.dorlatra.papers.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ListView;

import com.dorlatra.app.util.DisplayUtils;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.Application;

public class MainActivity extends FragmentActivity {
		
	/**
	 * Width of the zone at the tab strip's left edge that opens the drawer: 40 dip converted to
	 * pixels with the display metrics when the class loads.
	 */
	static final float drawerEdgeWidth = DisplayUtils.dipToPx(Application.getInstance().getResources().getDisplayMetrics(), 40);	
    private ViewPager pager;
    /**
     * Package-visible so the edge touch listener can open the drawer.
     */
    DrawerLayout drawerLayout;

	@Override
	public void onBackPressed() {
		if(drawerLayout.isDrawerOpen(Gravity.START))
			drawerLayout.closeDrawer(Gravity.START);
		else {
			// For example, on page 2 back moves to page 1 with animation, the next back moves to
			// page 0, and only the back after that finishes the activity.
			if(pager.getCurrentItem() == 0)
				super.onBackPressed();
			else pager.setCurrentItem(pager.getCurrentItem() - 1, true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On first run no layout is set, so pager and drawerLayout stay null, and finish ends this
		// instance right after help is launched.
		if(Application.getInstance().getPreferences().isFirstRun()) {
			startActivity(new Intent(this, HelpActivity.class));
			finish();
		} else {
	        setContentView(R.layout.activity_main);
	        MainPagerAdapter pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());      
	        pager = (ViewPager) findViewById(R.id.pager);
	        pager.setAdapter(pagerAdapter);
	        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	        // The edge listener is attached to the tab strip, so drawer-opening taps are detected
	        // there rather than on the pager.
	        findViewById(R.id.pager_tab_strip).setOnTouchListener(new DrawerEdgeTouchListener(this));
	        ListView drawer = (ListView) findViewById(R.id.left_drawer);
	        drawer.setAdapter(new DrawerAdapter(this));
	        drawer.setOnItemClickListener(new DrawerItemClickListener(this));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(intent.hasExtra("PARAM_FRAGMENT")) {
			// The extra is read back as a MainFragment, and its ordinal is used directly as the
			// page index.
			MainFragment destination = (MainFragment) intent.getExtras().get("PARAM_FRAGMENT");
			if(destination != null)
				pager.setCurrentItem(destination.ordinal());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The in-memory image cache is cleared every time the main screen stops.
		Application.getInstance().clearImageMemoryCache();
	}	
}
