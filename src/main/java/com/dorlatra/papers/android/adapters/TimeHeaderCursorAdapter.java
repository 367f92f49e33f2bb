/*
 * Base cursor adapter for sticky-header lists that groups consecutive rows whose truncated
 * timestamps match. buildHeaders scans the cursor once at construction and again on each
 * swapCursor, mapping ranges of positions to relative-day labels. getHeaderId and getHeaderView
 * look up those labels by position, and subclasses supply the row views.
 */
package com.dorlatra.papers.android.adapters;

import android.app.Activity;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.collect.ImmutableRangeMap;
import com.google.common.collect.Range;
import com.google.common.collect.RangeMap;
import com.dorlatra.app.util.DateUtils;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.util.RelativeDayLabel;

import java.util.Calendar;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

abstract class TimeHeaderCursorAdapter extends CursorAdapter
		implements StickyListHeadersAdapter {

    private final Activity activity;
    private final String timeColumn;

    /**
     * Maps ranges of positions to label strings; it stays empty until a non-empty cursor is
     * scanned.
     */
    private RangeMap headers = ImmutableRangeMap.of();
    /**
     * One calendar is reused for every label formatted in buildHeaders.
     */
    private final Calendar calendar;

	public TimeHeaderCursorAdapter(Activity activity, Cursor c, String timeColumn) {
		super(activity, c, 0);

        //Init calendar
        this.calendar = Calendar.getInstance();

        //Set the column to read timestamps from
        this.timeColumn = timeColumn;

        this.activity = activity;

		// Headers are built before the list asks for them, from the cursor passed in.
		buildHeaders(c);
	}

    private void buildHeaders(Cursor c) {
        // A null or empty cursor leaves no headers.
        if(c != null && c.getCount() != 0) {

            RelativeDayLabel relativeDayLabel = new RelativeDayLabel(activity);
            ImmutableRangeMap.Builder builder = ImmutableRangeMap.builder();

            final int timeColumnIndex = c.getColumnIndex(timeColumn);
            // Scanning moves the cursor; CursorAdapter moves it to the right row again before each
            // bind.
            c.moveToFirst();

            // get the section time of the first row -> store in previous
            long previous = DateUtils.truncateTime(c.getLong(timeColumnIndex));
            int startRange = 0;

            while (c.moveToNext()) {
                long current = DateUtils.truncateTime(c.getLong(timeColumnIndex));
                // Only neighbouring rows are compared, so truncated times A, A, B, A give three
                // sections: [0,1], [2,2] and [3, and beyond).
                boolean differentSection = current != previous;
                if (differentSection) { //elements of the new section found

                    //close the section
                    calendar.setTimeInMillis(previous);
                    // The label is formatted from the truncated time plus one hour, not from the
                    // truncated time itself.
                    calendar.add(Calendar.HOUR, 1);
                    // If rows 0 to 2 match and row 3 differs, the range [0,2] is closed when the
                    // cursor is at position 3.
                    builder.put(Range.closed(startRange, c.getPosition()-1),
                            relativeDayLabel.formatRelative(calendar.getTimeInMillis()));

                    //open the new section
                    startRange = c.getPosition();
                    previous = current;
                }
            }

            //Add the last section to the headers
            calendar.setTimeInMillis(previous);
            calendar.add(Calendar.HOUR, 1);
            // The last range is open-ended, so any position from its start onward gets the last
            // label.
            builder.put(Range.atLeast(Integer.valueOf(startRange)),
                        relativeDayLabel.formatRelative(calendar.getTimeInMillis()));
            headers = builder.build();
        }else{
            headers = ImmutableRangeMap.of();
        }
    }

	@Override
	public long getHeaderId(int position) {
        // Rows with the same label share a header id because the id is the label's hash.
        String headerName = (String) headers.get(position);
        return headerName.hashCode();
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
                    R.layout.sticky_header, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.header);
		String headerText = (String) headers.get(position);
		// A position with no label shows an empty header.
		text.setText(headerText == null ? "" : headerText.toUpperCase());

		return convertView;
	}

	@Override
	public Cursor swapCursor(Cursor cursor) {
        // Headers are rebuilt before the swap so they match the new rows when the list is
        // notified; a null cursor clears them.
        buildHeaders(cursor);
		return super.swapCursor(cursor);
	}

    /**
     * Gives subclasses the activity for creating views and reading resources.
     */
    protected Activity getActivity(){
        return activity;
    }

}
