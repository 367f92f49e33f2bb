/*
 * Renders one tag row. bindCursor reads a tag's name and image URL from the cursor, and setTagName
 * fills the label, the click target and the follow button. A ThumbnailBinder then loads the banner
 * image with a placeholder drawable.
 */
package com.dorlatra.papers.android.view;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlatra.imageloader.ImageViews;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.util.ThumbnailBinder;

public class TagItemView extends RelativeLayout {

    public TagItemView(Context context) {
        this(context, null);
    }

    public TagItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        // Inflates the tag layout into this view so the ids used below are found under it.
        inflate(getContext(), R.layout.tag, this);
    }

    public static TagItemView create(Context context) {
        return new TagItemView(context);
    }

    public ImageView getTagImageView() {
        return (ImageView)findViewById(R.id.tagBanner);
    }

    public void setTagName(String name){
        final TextView tagNameView = (TextView)findViewById(R.id.tag_name);
        // Shown upper-cased, but the listener and follow button get the name as given; a null name
        // throws NullPointerException here.
        tagNameView.setText(name.toUpperCase());
        // Replaces any earlier click listener, so each bind points the tap at the current tag.
        this.setOnClickListener(new TagClickListener(this, name));
        final FollowButton followButton = (FollowButton) this.findViewById(R.id.follow_button);
        followButton.setTagName(name);
    }

    public static void bindCursor(TagItemView view, Cursor cursor) {
        final String tagName = cursor.getString(cursor.getColumnIndex("name"));
        final String imgUrl = cursor.getString(cursor.getColumnIndex("imgUrl"));
        view.setTagName(tagName);
        final int position = cursor.getPosition();
        // Cleared before the binder starts so the banner does not keep its previous image.
        ImageViews.clearImage(view.getTagImageView(), false);
        final ThumbnailBinder imageViewBinder = new ThumbnailBinder(
                        view.getTagImageView(),
                        position,
                        ResourcesCompat.getDrawable(view.getContext().getResources(), R.drawable.placeholder, null)
        );
        imageViewBinder.execute(new String[]{imgUrl});
    }
}
