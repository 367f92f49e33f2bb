/*
 * Shows tags as a flow of labels sized by count and, on tap, a full-screen popup that lists the
 * same tags. setTags stores the count map and rebuilds the labels. showTagCloud hands that same
 * map to a new TagListAdapter each time it opens, and applies the optional title only when one is
 * present.
 */
package com.dorlatra.papers.android.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.common.base.Optional;
import com.google.common.collect.Maps;
import com.dorlatra.app.util.DisplayUtils;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.adapters.TagListAdapter;

import layout.flow.view.widget.FlowLayout;

import java.util.Map;

public class TagCloudView extends FlowLayout {

    /**
     * Needed to find the activity's content view, which anchors the popup.
     */
    private final Activity activity;

    public static final CountThresholds SMALL_SCALE = new CountThresholds(10,20);
    public static final CountThresholds LARGE_SCALE = new CountThresholds(20,40);

    /**
     * Starts as an empty map, so opening the popup before setTags lists nothing.
     */
    private Map tagCounts = Maps.newHashMap();
    private Optional popupTitle = Optional.absent();

    public TagCloudView(Activity activity){
        super(activity);
        this.activity = activity;
        init();
    }

    private void init() {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Sets 16dp left and right and 8dp top and bottom, converted to pixels for this screen's
        // density.
        setPadding(
                (int)DisplayUtils.dipToPx(metrics, 16),
                (int)DisplayUtils.dipToPx(metrics, 8),
                (int)DisplayUtils.dipToPx(metrics, 16),
                (int)DisplayUtils.dipToPx(metrics, 8)
        );

        setGravity(Gravity.CENTER);

        setOnClickListener(new TagCloudClickListener(this));
    }

    final void showTagCloud(){
        final View popupLayout = inflate(getContext(), R.layout.tag_cloud_popup, null);
        // Without a title, the label keeps whatever text the popup layout gives it.
        if (popupTitle.isPresent()) {
            final TextView topicLabel = (TextView)popupLayout.findViewById(R.id.topics_label);
            topicLabel.setText((CharSequence) popupTitle.get());
        }

        final ListView tagList = (ListView)popupLayout.findViewById(R.id.tag_list);
        tagList.setAdapter(new TagListAdapter(tagCounts));

        final PopupWindow popup = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setAnimationStyle(android.R.style.Animation_Dialog);
        // Shown at the top-left of the activity's content view and sized to fill it by the
        // MATCH_PARENT dimensions.
        popup.showAtLocation((View) activity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
        // The dismiss listener is attached after the popup is shown; tapping the modal panel
        // closes this window.
        popupLayout.findViewById(R.id.modal_panel).setOnClickListener(new PopupDismissListener(this, popup));
    }

    /**
     * Keys must be String and values Integer, or the casts throw ClassCastException. A null count
     * throws NullPointerException when unboxed. The labels replace any shown before, in the map's
     * iteration order.
     */
    public void setTags(Map tagCounts, CountThresholds countThresholds){
        // The map is kept by reference, so later changes to it reach the next popup but not the
        // labels until setTags is called again.
        this.tagCounts = tagCounts;
        // Old labels are removed first, so an empty map leaves the cloud blank.
        removeAllViews();
        for(Object tagName:tagCounts.keySet()){
            final int count = (Integer)tagCounts.get(tagName);
            final TagTextView tagTextView = new TagTextView(getContext());
            // Limits are inclusive. With a small limit of 10 and a medium limit of 20, a count of
            // 10 is SMALL, 15 and 20 are MEDIUM, and 21 is LARGE.
            if(count <= countThresholds.getSmallLimit()){
                tagTextView.setStyledText(TextSize.SMALL, (String)tagName);
            } else if(count <= countThresholds.getMediumLimit()){
                tagTextView.setStyledText(TextSize.MEDIUM, (String)tagName);
            } else {
                tagTextView.setStyledText(TextSize.LARGE, (String)tagName);
            }
            addView(tagTextView);
        }
    }

    public void setPopupTitle(String title){
        // A null title clears any earlier one.
        this.popupTitle = Optional.fromNullable(title);
    }
}
