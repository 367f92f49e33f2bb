/*
 * Frame layout that switches between its first child, the original, and a replacement view,
 * showing one and hiding the other; showingReplacement records which is on screen so repeated
 * calls change nothing.
 */
package com.dorlatra.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.common.base.Optional;

public class SwitchableFrameLayout extends FrameLayout {

    private Optional replacementView = Optional.absent();
    private Optional originalView = Optional.absent();
    private boolean showingReplacement = false;

    public SwitchableFrameLayout(Context context) {
        super(context);
    }

    public SwitchableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SwitchableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean isShowingReplacement() {
        return showingReplacement;
    }

    public void showReplacement() {
        //wrap first view
        if (!originalView.isPresent()) {
            // The original must already be child 0 before setReplacementView runs, or the
            // replacement itself is captured here; with no child yet, absent is kept and capture
            // is retried on the next call.
            originalView = Optional.fromNullable(getChildAt(0));
        }
        //show replacement
        if (replacementView.isPresent() && !isShowingReplacement()) {
            // With no original captured, the replacement is simply made visible alongside whatever
            // else the layout holds.
            if (originalView.isPresent()) {
                ((View) originalView.get()).setVisibility(GONE);
            }
            ((View) replacementView.get()).setVisibility(VISIBLE);
            showingReplacement = true;
        }
    }

    /**
     * Does nothing unless both views are known and the replacement is the one showing.
     */
    public void showOriginal() {
        //hide replacement
        if (replacementView.isPresent() && originalView.isPresent() && isShowingReplacement()) {
            ((View) originalView.get()).setVisibility(VISIBLE);
            ((View) replacementView.get()).setVisibility(GONE);
            showingReplacement = false;
        }
    }

    public void setReplacementView(View replacementView) {
        this.replacementView = Optional.of(replacementView);
        // Starts hidden, so adding it does not cover the original until showReplacement is called.
        replacementView.setVisibility(View.GONE);
        addView(replacementView);
    }
}
