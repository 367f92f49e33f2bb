package com.dorlatra.papers.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorlatra.ui.view.SwitchableFrameLayout;
import com.dorlatra.papers.R;

/**
 * 
 * Layout that can switch to a replacement view to
 * display an alert message string.
 * 
 */
public class FrameLayoutWithAlert extends SwitchableFrameLayout {

	public FrameLayoutWithAlert(Context context) {
		super(context);
		initLayout();
	}

	public FrameLayoutWithAlert(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public FrameLayoutWithAlert(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	public FrameLayoutWithAlert(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initLayout();
	}
	
	private void initLayout() {
		// Inflated without a parent, so it is not added to this layout here; showReplacement
		// switches to it.
		setReplacementView(inflate(getContext(), R.layout.alert,null));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The alert was added before the XML children; moved last so child 0 is the content.
		bringChildToFront(getChildAt(0));
	}
	
	/**
	 * The text is set before switching, so the alert never appears with stale text.
	 */
	public void showMessage(String message) {
		((TextView)findViewById(R.id.alert_message)).setText(message);
		showReplacement();
	}
	
	public void dismissAlert() {
		showOriginal();
	}

}
