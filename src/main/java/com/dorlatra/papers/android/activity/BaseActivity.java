/*
 * Gives subclasses a shared frame. onCreate installs the base layout and makes its toolbar the
 * support action bar. setContentView by resource id then inflates the subclass layout into the
 * base body frame instead of replacing the whole view. Subclasses must call super.onCreate before
 * setContentView, because the body frame only exists after that call.
 */
package com.dorlatra.papers.android.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorlatra.papers.R;

public class BaseActivity extends android.support.v7.app.AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calls the superclass directly because this class's own override looks up the body frame,
		// which does not exist yet at this point.
		super.setContentView(R.layout.base_activity);
		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
	}

	@Override
	public void setContentView(int layoutResID) {
		FrameLayout frameLayout = (FrameLayout)findViewById(R.id.base_activity_body);
		getLayoutInflater().inflate(layoutResID, frameLayout);	
	}

	@Override
	public void setContentView(View view) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		throw new UnsupportedOperationException();
	}
}
