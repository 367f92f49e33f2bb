/*
 * Shows a hot tag row: an embedded TagItemView with the upper-cased name, a follow button, a
 * thumbnail bound by ThumbnailBinder, and headline rows parsed from JSON. bindCursor fills a view
 * from the current cursor row. setTagName also rebinds the click and follow listeners, so a reused
 * view follows its latest tag.
 */
package com.dorlatra.papers.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlatra.papers.R;
import com.dorlatra.papers.android.util.ThumbnailBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a hot tag with its latest headlines.
 */
public class HotTagView extends LinearLayout {
	
	private TagItemView tagView;

	public HotTagView(Context context) {
		this(context, null);
	}

	public HotTagView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public HotTagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	public static HotTagView create(Context context) {
		return new HotTagView(context);
	}
	
	/**
	 * The cursor must sit on a row with name, imgUrl and headlines columns, and headlines is
	 * parsed as a JSON array of objects.
	 */
	public static void bindCursor(HotTagView base, Cursor c) {
		String tagName = c.getString(c.getColumnIndex("name"));
		String imgUrl = c.getString(c.getColumnIndex("imgUrl"));
		String headlines = c.getString(c.getColumnIndex("headlines"));
		
		base.setTagName(tagName);
		
		int cursorPosition = c.getPosition();
		Drawable drawable = ResourcesCompat.getDrawable(
				base.getContext().getResources(), 
				R.drawable.placeholder, null);
		
		ThumbnailBinder binder = new ThumbnailBinder(base.getTagImageView(), cursorPosition, drawable);
		binder.execute(new String[]{imgUrl});
		

		JSONArray array;
		try {
			// Unparsable headlines clear the rows a recycled view shows.
			array = new JSONArray(headlines);
			base.setHeadlines(array);
		} catch (JSONException e) {
			base.setHeadlines(new JSONArray());
		}
	}
	
	protected void initViews() {
		inflate(getContext(), R.layout.hot_tag, this);
		tagView = TagItemView.create(getContext());
		FrameLayout fl = (FrameLayout) findViewById(R.id.tag_container);
		fl.addView(tagView);
	}
	
	public ImageView getTagImageView() {
		return tagView.getTagImageView();
	}
	
	public void setHeadlines(JSONArray headlines) {
		LinearLayout headlinesContainer = (LinearLayout) findViewById(R.id.new_headlines);
		// Clearing first stops rows from an earlier binding from piling up when the view is
		// reused.
		headlinesContainer.removeAllViews();
		int length = headlines.length();
		if( length != 0) {
			for (int i = 0; i < length; i++) {
				try {
					// An element that is not an object is skipped, while an object without a title
					// still adds a row with the layout's default text. For example,
					// [{"title":"A"},5,{}] gives two rows.
					JSONObject title = headlines.getJSONObject(i);
					View headlineView = inflate(getContext(), R.layout.headline, null);
					try {
						TextView headline = (TextView) headlineView.findViewById(R.id.headline);
						headline.setText(title.getString("title"));
					} catch (JSONException e) {}
					
					headlinesContainer.addView(headlineView);
				} catch (JSONException e) {}
			}
		}
	}
	
	public void setTagName(String name) {
		TextView textView = (TextView) findViewById(R.id.tag_name);
		// toUpperCase uses the default locale, while the click listener and follow button keep the
		// original name.
		textView.setText( name.toUpperCase() );
		setOnClickListener(new HotTagClickListener(this, name));
		FollowButton button = (FollowButton) findViewById(R.id.follow_button);
		button.setTagName(name);
	}
}
