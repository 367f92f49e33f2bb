/*
 * Cursor adapter that wraps each TagItemView in a FrameLayout that fills the list cell, with the
 * tag view centred inside. bindView expects that tag view to be the frame's only child, at index
 * 0.
 */
package com.dorlatra.papers.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.dorlatra.papers.android.view.TagItemView;

public class WrappedViewCursorAdapter extends CursorAdapter {

    private final Activity activity;

    public WrappedViewCursorAdapter(Activity activity, Cursor c) {
        super(activity, c, 0);
        this.activity = activity;
    }

    protected Activity getActivity(){
        return activity;
    }

    @Override
    public View newView(Context context, Cursor cursor,
                                 ViewGroup viewGroup) {
        FrameLayout view = new FrameLayout(getActivity());

        // The frame takes the full width and height of the cell; FILL_PARENT is the same value as
        // MATCH_PARENT.
        view.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.FILL_PARENT,
                AbsListView.LayoutParams.FILL_PARENT));

        View innerView = TagItemView.create(context);

        // The inner view keeps its own size and is centred in the frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                AbsListView.LayoutParams.WRAP_CONTENT,
                AbsListView.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        );
        innerView.setLayoutParams(layoutParams);

        view.addView(innerView);

        return view;
    }

	@Override
	public void bindView(View view, Context context, Cursor c) {
        ViewGroup vg = (ViewGroup)view;
        // The cast holds only for frames built by newView, where child 0 is the TagItemView.
        TagItemView.bindCursor((TagItemView)vg.getChildAt(0), c);
    }

}
