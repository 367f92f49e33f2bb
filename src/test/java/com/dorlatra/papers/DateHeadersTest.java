/*
 * Builds cursors of creation times at fixed local clock positions, gives them to
 * CreationTimeCursorAdapter inside a Robolectric activity, and reads back each row's header text
 * and id. Each header is expected to show the end of its row's hour: a time-only label for the
 * current day, a "YESTERDAY" prefix for the day before, and a full date for older days. Rows of
 * the same hour share a header id. After swapCursor, the sections must follow the new rows.
 */
package com.dorlatra.papers;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.MatrixCursor;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorlatra.papers.android.adapters.CreationTimeCursorAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The timeline's hour sections: each header shows the end of its hour (the next full hour)
 * relative to today.
 */
public class DateHeadersTest extends AppTestBase {

    /** Local time, days from today at hour:minute. */
    private static long at(int days, int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        // Adding days rolls the month and year as needed, then hour and minute are set on that
        // day; milliseconds keep the current value.
        cal.add(Calendar.DATE, days);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        // Thirty seconds keeps each time off the exact minute, so 13:59 still falls in the 13:00
        // hour.
        cal.set(Calendar.SECOND, 30);
        return cal.getTimeInMillis();
    }

    private static MatrixCursor rows(long... times) {
        MatrixCursor c = new MatrixCursor(new String[]{"_id", "creationTime"});
        for (int i = 0; i < times.length; i++) {
            // CursorAdapter needs an _id column; ids run from 1.
            c.addRow(new Object[]{i + 1, times[i]});
        }
        return c;
    }

    private static String header(CreationTimeCursorAdapter adapter, Activity activity, int position) {
        // A null convert view makes the adapter build a new header, and the parent supplies its
        // layout params.
        return ((TextView) adapter.getHeaderView(position, null, new FrameLayout(activity))).getText().toString();
    }

    private static String format(String pattern, long time) {
        // The expected text is uppercased to match the header case, in the default locale.
        return new SimpleDateFormat(pattern).format(new Date(time)).toUpperCase();
    }

    @Test
    public void hourSectionsAreLabelledByTheEndOfTheirHour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CreationTimeCursorAdapter adapter = new CreationTimeCursorAdapter(activity, rows(
                at(0, 23, 40), at(0, 23, 10), at(0, 9, 15), at(-1, 23, 45), at(-1, 9, 15), at(-3, 9, 15)));

        // Rows 0 (23:40) and 1 (23:10) are in the same hour, so they share one header id.
        assertEquals("NOW", header(adapter, activity, 0));
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
        // 09:15 today ends at 10:00 and gets no day prefix.
        assertEquals("10:00", header(adapter, activity, 2));
        // 23:45 yesterday ends at midnight, which is today's 00:00, so the label has no day
        // prefix.
        assertEquals("00:00", header(adapter, activity, 3));
        assertEquals("YESTERDAY \u00b7 10:00", header(adapter, activity, 4));
        // Three days back uses the full date pattern; 09:15 that day gives an end time of 10:00.
        assertEquals(format("HH:mm \u00b7 dd MMMM yyyy", at(-3, 10, 0)), header(adapter, activity, 5));
        // Six rows but five ids, since rows 0 and 1 share one.
        assertEquals(5, java.util.stream.IntStream.range(0, 6).mapToLong(adapter::getHeaderId).distinct().count());

        // A new cursor gets its own sections.
        adapter.swapCursor(rows(at(-1, 14, 5), at(-1, 13, 59)));
        // 14:05 ends at 15:00 and 13:59:30 ends at 14:00, so the two rows get separate sections.
        assertEquals("YESTERDAY \u00b7 15:00", header(adapter, activity, 0));
        assertEquals("YESTERDAY \u00b7 14:00", header(adapter, activity, 1));
    }
}
