/*
 * A padded TextView whose text size and color come from a TextSize level; TagCloudView uses it for
 * its tag labels.
 */
package com.dorlatra.papers.android.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.dorlatra.app.util.DisplayUtils;
import com.dorlatra.papers.R;

public class TagTextView extends TextView {

    public TagTextView(Context context){
        super(context);
        applyPadding();
    }

    private void applyPadding() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Sets 10dp left and right and 2dp top and bottom, in pixels for the screen density.
        setPadding(
                (int)DisplayUtils.dipToPx(metrics, 10),
                (int)DisplayUtils.dipToPx(metrics, 2),
                (int)DisplayUtils.dipToPx(metrics, 10),
                (int)DisplayUtils.dipToPx(metrics, 2)
        );
    }

    public void setStyledText(TextSize size, String text){
        // LARGE uses the headline dimen with the darkest primary color, and SMALL uses the medium
        // dimen with the secondary text color; a null size throws NullPointerException at the
        // switch.
        switch (size){
            case LARGE:
                // getDimension already returns pixels, so COMPLEX_UNIT_PX stops setTextSize from
                // scaling the value a second time.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_headline));
                setTextColor(getResources().getColor(R.color.papers_primary_darker));
                break;
            case MEDIUM:
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_subhead));
                setTextColor(getResources().getColor(R.color.papers_primary));
                break;
            case SMALL:
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));
                setTextColor(getResources().getColor(R.color.papers_text_secondary_black));
                break;
        }
        setText(text);
    }
}
