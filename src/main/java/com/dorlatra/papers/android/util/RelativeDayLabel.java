/*
 * Relative date formatter whose labels for the present and for the previous day come from the
 * app's localized string resources.
 */
package com.dorlatra.papers.android.util;

import android.content.Context;

import com.dorlatra.util.date.RelativeDateFormatter;
import com.dorlatra.papers.R;

public class RelativeDayLabel extends RelativeDateFormatter {

    public RelativeDayLabel(Context ctx) {
        super(ctx.getString(R.string.now),
                ctx.getString(R.string.yesterday));
    }

}
