/*
 * Displays one tag event as an embedded TagItemView plus a message built from the event count;
 * clicking it opens that tag's details.
 */
package com.dorlatra.papers.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlatra.papers.R;

/**
 * Shows an event of a tag.
 */
public class EventView extends LinearLayout {
	
	private TagItemView tagView;

	public EventView(Context context) {
		this(context, null);
	}

	public EventView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The shorter constructors chain into this one, so initViews runs once per instance; the
	 * three-argument LinearLayout constructor needs Honeycomb.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public EventView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	protected void initViews() {
		inflate(getContext(), R.layout.event_view, this);
		tagView = TagItemView.create(getContext());
		FrameLayout fl = (FrameLayout) findViewById(R.id.tag_container);
		fl.addView(tagView);
	}
	
	public void bindEvent(String name, int qty) {
		tagView.setTagName(name);
		TextView eventMessage = (TextView) findViewById(R.id.eventMessage);
		String message = getResources().getString(R.string.event_message);
		// The event_message string is a format pattern, and qty fills its placeholder.
		message = String.format(message, qty);
		eventMessage.setText(message);
		// A new listener replaces any earlier one, so rebinding a reused view points clicks at the
		// new tag.
		setOnClickListener(new EventClickListener(this, name));
	}
	
	public ImageView getTagImageView() {
		return tagView.getTagImageView();
	}
}
