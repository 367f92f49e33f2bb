/*
 * Opens the main screen's drawer when a touch on the tab strip is released within drawerEdgeWidth
 * pixels of its left edge.
 */
package com.dorlatra.papers.android.activity;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

class DrawerEdgeTouchListener implements View.OnTouchListener {
	
	final MainActivity activity;

	DrawerEdgeTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP)
			if(event.getX() <= MainActivity.drawerEdgeWidth)
				activity.drawerLayout.openDrawer(Gravity.START);
		// Returns true for every event, which consumes the touch, so the tab strip's own touch
		// handling does not receive it.
		return true;
	}
	
}
