/*
 * Feeds a sticky-header list from a CountingMergeCursor. The first popularCount rows are popular
 * news items under one header, and the remaining rows are hot-tag rows under a second header.
 * popularCount is read from the cursor's counts when the adapter is built and again on each
 * swapCursor. getHeaderId and getItemViewType apply the same position test, so a row's header
 * always matches its view type.
 */
package com.dorlatra.papers.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlatra.cursor.CountingMergeCursor;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.view.HotTagView;
import com.dorlatra.papers.android.view.NewsItemView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class NewsFeedCursorAdapter extends CursorAdapter
        implements StickyListHeadersAdapter{

    private final Activity activity;

    /**
     * Number of leading rows shown as news items, taken from the first count of the merged cursor.
     */
    private int popularCount;

    public NewsFeedCursorAdapter(Activity activity, CountingMergeCursor cursor) {
        super(activity, cursor, 0);
        this.activity = activity;
        readPopularCount(cursor);
    }

    private void readPopularCount(CountingMergeCursor cursor){
        // A null cursor gives no counts.
        Integer[] counts = cursor == null ? new Integer[0] : cursor.getCounts();
        // The first count is used only when there are at least two: counts {5, 8} give 5 popular
        // rows, while a single count {5} gives 0, so every row is then a hot tag.
        popularCount = counts.length > 1 ? counts[0] : 0;
    }

    @Override
    public long getHeaderId(int position) {return position <= popularCount-1 ? 0 : 1;}

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The header layout is inflated only when the list has no recycled header view to
            // reuse.
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.sticky_header, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.header);
        if(getHeaderId(position) == 0) {
            // Header text is upper-cased with the default locale.
            textView.setText(activity.getString(R.string.title_popular_news).toUpperCase());
        }else{
            textView.setText(activity.getString(R.string.title_hot_topics).toUpperCase());
        }


        return convertView;
    }

    @Override
    public View newView(Context context, Cursor cursor,
                                 ViewGroup viewGroup) {

        ViewGroup view = null;

        // Cases 0 and 1 are the codes from getItemViewType.
        switch (getItemViewType(cursor.getPosition())){
            case 0 :
                view = NewsItemView.create(activity);
                break;
            case 1 :
                view = HotTagView.create(context);
                break;
        }

        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        switch (getItemViewType(cursor.getPosition())){
            case 0 :
                NewsItemView.bindCursor((NewsItemView)view, cursor);
                break;
            case 1 :
                HotTagView.bindCursor((HotTagView)view, cursor);
                break;
        }
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // The new cursor must be a CountingMergeCursor, bare or in a CursorWrapper (as a
        // ContentResolver may return it), or the casts throw.
        // The count is read before the swap so view types match the new rows when the list is
        // notified.
        if(cursor != null)
            readPopularCount((CountingMergeCursor)(cursor instanceof CursorWrapper ? ((CursorWrapper)cursor).getWrappedCursor() : cursor));
        // The support CursorAdapter returns the old cursor without closing it, so closing it is
        // left to the caller.
        return super.swapCursor(cursor);
    }

    @Override
    public int getItemViewType(int position) {
        // Same boundary as getHeaderId: rows before popularCount are news items (0), the rest are
        // hot tags (1).
        return position <= popularCount-1 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // One type for news items and one for hot tags.
        return 2;
    }
}
