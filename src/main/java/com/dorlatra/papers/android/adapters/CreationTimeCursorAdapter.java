/*
 * Sticky-header cursor adapter that shows every row as a NewsItemView, with day headers built from
 * the "creationTime" column unless a subclass passes another column.
 */
package com.dorlatra.papers.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.dorlatra.papers.android.view.NewsItemView;

public class CreationTimeCursorAdapter extends TimeHeaderCursorAdapter {

    public CreationTimeCursorAdapter(Activity activity, Cursor c) {
        this(activity, c, "creationTime");
    }
    public CreationTimeCursorAdapter(Activity activity, Cursor c, String timeColumn) {
        super(activity, c, timeColumn);
    }

    @Override
    public View newView(Context context, Cursor cursor,
                                 ViewGroup viewGroup) {
        // Only creates the view; all row data is filled in by bindView.
        return NewsItemView.create(getActivity());
    }

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// The cast holds only for views made by newView above.
		NewsItemView.bindCursor((NewsItemView)view, cursor);
	}
    
}
