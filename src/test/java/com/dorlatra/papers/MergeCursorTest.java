package com.dorlatra.papers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.MatrixCursor;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorlatra.cursor.CountingMergeCursor;
import com.dorlatra.papers.android.adapters.NewsFeedCursorAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The hot page's merged cursor without popular news: its rows are all hot topics. */
public class MergeCursorTest extends AppTestBase {

    private static String header(NewsFeedCursorAdapter adapter, Activity activity, int position) {
        return ((TextView) adapter.getHeaderView(position, null, new FrameLayout(activity))).getText().toString();
    }

    @Test
    public void withoutPopularNewsEveryRowIsAHotTopic() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsFeedCursorAdapter adapter = new NewsFeedCursorAdapter(activity, null);

        // Without popular news (or with a single cursor) every row is a hot topic.
        MatrixCursor topics = new MatrixCursor(new String[]{"_id"});
        topics.addRow(new Object[]{1});
        CountingMergeCursor noPopular = new CountingMergeCursor(new Cursor[]{new MatrixCursor(new String[]{"_id"}), topics});
        assertArrayEquals(new Integer[]{0, 1}, noPopular.getCounts());
        // Android hands a provider's cursor over in a CursorWrapper.
        adapter.swapCursor(new CursorWrapper(noPopular));
        assertEquals("HOT TOPICS", header(adapter, activity, 0));
        adapter.swapCursor(new CursorWrapper(new CountingMergeCursor(new Cursor[]{topics})));
        assertEquals(1, adapter.getItemViewType(0));
    }
}
