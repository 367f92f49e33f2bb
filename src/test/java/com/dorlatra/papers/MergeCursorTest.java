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
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.adapters.NewsFeedCursorAdapter;
import com.dorlatra.papers.android.db.DatabaseHolder;
import com.dorlatra.papers.android.provider.UiDataProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The hot page's merged cursor: popular news first, then hot topics, split by the first count. */
public class MergeCursorTest extends AppTestBase {

    private static String header(NewsFeedCursorAdapter adapter, Activity activity, int position) {
        return ((TextView) adapter.getHeaderView(position, null, new FrameLayout(activity))).getText().toString();
    }

    @Test
    public void hotRowsSplitIntoPopularNewsThenHotTopics() {
        DatabaseHolder db = Application.getInstance().getTagSyncer();
        db.newsSourceDao.insertPopularNews(1, 6, 1000, "P1", "d", "i", "l", "[]");
        db.newsSourceDao.insertPopularNews(2, 6, 2000, "P2", "d", "i", "l", "[]");
        for (int i = 0; i < 3; i++) {
            db.tagDao.insertTopTag("T" + i, i, 4, "u", "[]");
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsFeedCursorAdapter adapter = new NewsFeedCursorAdapter(activity, null);

        // Android hands a provider's cursor over in a CursorWrapper; Robolectric hands it over bare.
        Cursor hot = app().getContentResolver().query(UiDataProvider.HOT_URI, null, null, null, null);
        assertArrayEquals(new Integer[]{2, 3}, ((CountingMergeCursor) hot).getCounts());
        adapter.swapCursor(new CursorWrapper(hot));

        assertEquals(5, adapter.getCount());
        assertEquals("POPULAR NEWS", header(adapter, activity, 1));
        assertEquals("HOT TOPICS", header(adapter, activity, 2));
        assertEquals(0, adapter.getItemViewType(1));
        assertEquals(1, adapter.getItemViewType(2));

        // Without popular news (or with a single cursor) every row is a hot topic.
        MatrixCursor topics = new MatrixCursor(new String[]{"_id"});
        topics.addRow(new Object[]{1});
        CountingMergeCursor noPopular = new CountingMergeCursor(new Cursor[]{new MatrixCursor(new String[]{"_id"}), topics});
        assertArrayEquals(new Integer[]{0, 1}, noPopular.getCounts());
        adapter.swapCursor(new CursorWrapper(noPopular));
        assertEquals("HOT TOPICS", header(adapter, activity, 0));
        adapter.swapCursor(new CursorWrapper(new CountingMergeCursor(new Cursor[]{topics})));
        assertEquals(1, adapter.getItemViewType(0));
    }
}
