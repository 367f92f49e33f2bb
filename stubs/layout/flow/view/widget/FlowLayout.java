// A small stand-in for a flow layout library that no registry serves: a ViewGroup that wraps its children into rows.
package layout.flow.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places children left to right and starts a new row when the next child does not fit in the
 * width left after padding. Gravity places each row horizontally and the block of rows vertically.
 */
public class FlowLayout extends ViewGroup {

    private int gravity = Gravity.LEFT | Gravity.TOP;

    public FlowLayout(Context context) {
        super(context);
    }

    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int maxRowWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        int rowWidth = 0;
        int rowHeight = 0;
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild takes the padding off and copes with an UNSPECIFIED height.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            final int w = child.getMeasuredWidth();
            final int h = child.getMeasuredHeight();
            if (rowWidth > 0 && rowWidth + w > maxRowWidth) {
                contentWidth = Math.max(contentWidth, rowWidth);
                contentHeight += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        contentWidth = Math.max(contentWidth, rowWidth);
        contentHeight += rowHeight;

        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int maxRowWidth = r - l - getPaddingLeft() - getPaddingRight();
        final int count = getChildCount();

        // First pass: the height of the whole block of rows, for vertical gravity.
        int contentHeight = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (rowWidth > 0 && rowWidth + child.getMeasuredWidth() > maxRowWidth) {
                contentHeight += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        contentHeight += rowHeight;

        final int freeHeight = b - t - getPaddingTop() - getPaddingBottom() - contentHeight;
        int y = getPaddingTop();
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                y += Math.max(0, freeHeight / 2);
                break;
            case Gravity.BOTTOM:
                y += Math.max(0, freeHeight);
                break;
        }

        // Second pass: place each row once its extent is known.
        int rowStart = 0;
        while (rowStart < count) {
            rowWidth = 0;
            rowHeight = 0;
            int rowEnd = rowStart;
            for (; rowEnd < count; rowEnd++) {
                final View child = getChildAt(rowEnd);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                if (rowWidth > 0 && rowWidth + child.getMeasuredWidth() > maxRowWidth) {
                    break;
                }
                rowWidth += child.getMeasuredWidth();
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }

            int x = getPaddingLeft();
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.CENTER_HORIZONTAL:
                    x += Math.max(0, (maxRowWidth - rowWidth) / 2);
                    break;
                case Gravity.RIGHT:
                    x += Math.max(0, maxRowWidth - rowWidth);
                    break;
            }

            for (int i = rowStart; i < rowEnd; i++) {
                final View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                final int w = child.getMeasuredWidth();
                final int h = child.getMeasuredHeight();
                final int childTop = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL
                        ? y + (rowHeight - h) / 2 : y;
                child.layout(x, childTop, x + w, childTop + h);
                x += w;
            }

            y += rowHeight;
            rowStart = rowEnd;
        }
    }
}
