/*
 * Closes the tag cloud popup when its modal panel is tapped; the window to dismiss is fixed when
 * the listener is built.
 */
package com.dorlatra.papers.android.view;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
    final TagCloudView tagCloud;
    final PopupWindow window;
    PopupDismissListener(TagCloudView tagCloud, PopupWindow window) {
        this.tagCloud = tagCloud;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
