/*
 * Formats millisecond timestamps with two fixed patterns in the default locale and time zone, and
 * builds comma-separated lists, one of them with SQL-quoted literals.
 */
package com.dorlatra.util.date;

import android.database.DatabaseUtils;

import com.google.common.base.Joiner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * Utility class for formatting dates in specific patterns.
 */
public class DateFormatter {

    /**
     * 24-hour hours and minutes, e.g. 09:05.
     */
    private static final DateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Time, a middle dot, two-digit day, full month name and four-digit year.
     */
    private static final DateFormat dateTimeFormat = new SimpleDateFormat("HH:mm \u00b7 dd MMMM yyyy");

    public static String formatTime(long timestamp) {
        return formatTimeWith(new Date(timestamp), timeFormat);
    }

    public static String formatTimeWith(Date date, DateFormat fmt) {
        return fmt.format(date);
    }

    public static String formatDateTime(long timestamp) {
        return formatDateTimeWith(new Date(timestamp), dateTimeFormat);
    }

    public static String formatDateTimeWith(Date date, DateFormat fmt) {
        return fmt.format(date);
    }

    /**
     * Each element becomes text through String.valueOf and a single-quoted SQL literal with inner
     * quotes doubled, so {a, O'k} gives 'a','O''k'; null gives 'null', an empty array an empty
     * string.
     */
    public static String toSqlList(Object[] elements) {
        final StringBuilder builder = new StringBuilder();
        if (elements.length > 0) {
            for (int i = 0; i < elements.length - 1; i++) {
                DatabaseUtils.appendEscapedSQLString(builder, String.valueOf(elements[i]));
                builder.append(",");
            }
            DatabaseUtils.appendEscapedSQLString(builder, String.valueOf(elements[elements.length - 1]));
        }
        return builder.toString();
    }

    public static String joinWithComma(Object[] elements) {
        // Nulls are dropped and nothing is quoted, so {1, null, 2} gives 1,2.
        return Joiner.on(',').skipNulls().join(elements);
    }
}
