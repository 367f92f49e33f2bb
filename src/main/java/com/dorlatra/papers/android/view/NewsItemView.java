/*
 * Renders one news row and holds its data. bindCursor reads a row's columns, passes them to
 * bindNews, then starts background binders for the source name and the thumbnail. bindNews builds
 * the NewsData that the click listener later sends to the detail screen, and it fills the title,
 * description and tag labels. The getters read that NewsData, so bindNews must run first, and
 * NewsImageCallback feeds image-load events back through setImageVisible.
 */
package com.dorlatra.papers.android.view;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.dorlatra.imageloader.ImageViews;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.activity.NewsDetailsActivity;
import com.dorlatra.papers.android.util.TagUtils;
import com.dorlatra.papers.android.util.TextBinder;
import com.dorlatra.papers.android.util.ThumbnailBinder;

public class NewsItemView extends FrameLayout {

    /**
     * Null until bindNews runs; package-private so NewsClickListener can read it on a tap.
     */
    NewsDetailsActivity.NewsData newsData;

    public NewsItemView(Context context) {
        this(context, null);
    }

    public NewsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        // Inflates the news layout into this frame itself, so the child ids looked up later are
        // found under this view.
        inflate(getContext(), R.layout.news, this);

        // One listener serves the view for its whole life, because it reads newsData on each tap
        // rather than capturing it here.
        setOnClickListener(new NewsClickListener(this));
    }

    public static NewsItemView create(Context context) {
        return new NewsItemView(context);
    }

    public static void bindCursor(NewsItemView newsItemView, Cursor cursor) {
        // prefer the composite content timestamp, fall back to the creation time
        int timestampIndex = cursor.getColumnIndex("CompositeContentTimestamp");
        // getColumnIndex gives -1 when the cursor lacks a column, so a projection without the
        // composite column uses creationTime.
        if(timestampIndex == -1){
            timestampIndex = cursor.getColumnIndex("creationTime");
        }

        int leadingTagIndex = cursor.getColumnIndex("leadingTag");
        // The relatedTag column is read only when leadingTag exists; if leadingTag is absent, both
        // tags are passed as null and bindNews hides both labels.
        final boolean hasLeadingTag = (leadingTagIndex != -1);

        newsItemView.bindNews(
                cursor.getLong(cursor.getColumnIndex("newsId")),
                cursor.getLong(cursor.getColumnIndex("sourceId")),
                cursor.getString(cursor.getColumnIndex("link")),
                cursor.getString(cursor.getColumnIndex("title")),
                cursor.getString(cursor.getColumnIndex("description")),
                cursor.getString(cursor.getColumnIndex("imgLink")),
                cursor.getLong(timestampIndex),
                TagUtils.parse(cursor.getString(cursor.getColumnIndex("tags"))),
                (hasLeadingTag ? cursor.getString(cursor.getColumnIndex("leadingTag")) : null),
                (hasLeadingTag ? cursor.getString(cursor.getColumnIndex("relatedTag")) : null)
                );

        // The row position goes to both binders along with their target view.
        final int position = cursor.getPosition();
        //news source
        final TextBinder sourceBinder = new TextBinder(newsItemView.getNewsSourceView(), position);
        sourceBinder.execute(new Long[]{newsItemView.getNewsSourceId()});

        //news image
        if(URLUtil.isValidUrl(newsItemView.getNewsImageLink())) {
            // Clears the image view before the new binder starts, so it does not keep showing what
            // it held before this bind.
            ImageViews.clearImage(newsItemView.getNewsImageView(), false);
            final ThumbnailBinder imageBinder = new ThumbnailBinder(newsItemView.getNewsImageView(), position);
            // The callback toggles the image's visibility as the binder reports bind, rebind and
            // reset.
            imageBinder.setListener(new NewsImageCallback(newsItemView));
            imageBinder.execute(new String[]{newsItemView.getNewsImageLink()});
        }
        else{
            newsItemView.setImageVisible(false);
        }
    }

    public void bindNews(long id, long sourceId, String link, String title, String description, String imgLink, long creationTimestamp, String[] tags, String leadingTag, String relatedTag){
        // A null or empty description falls back to the title: title "Rates rise" with description
        // "" stores and shows "Rates rise" in both places. The leading and related tags are not
        // kept in NewsData.
        this.newsData = new NewsDetailsActivity.NewsData(id, sourceId, title, (Strings.isNullOrEmpty(description) ? title:description), link, imgLink, creationTimestamp, tags);

        final TextView titleView = (TextView)findViewById(R.id.newsTitle);
        titleView.setText(title);

        final TextView descriptionView = (TextView)findViewById(R.id.newsDescription);
        descriptionView.setText(this.newsData.getDescription());

        final TextView leadingTagView = (TextView)findViewById(R.id.leadingTag);
        final TextView relatedTagView = (TextView)findViewById(R.id.relatedTag);

        // There are four cases. With both tags, leading takes the lighter style and related the
        // primary style; with only leading, it takes the primary style; with only related, it
        // takes the lighter style; with neither, both are hidden. Each branch sets both labels'
        // text and visibility, so a later call leaves nothing from an earlier one.
        if (!Strings.isNullOrEmpty(leadingTag)){
            if(!Strings.isNullOrEmpty(relatedTag)) {
                leadingTagView.setText(leadingTag.toUpperCase());
                leadingTagView.setVisibility(View.VISIBLE);
                leadingTagView.setBackgroundColor(getResources().getColor(R.color.papers_primary_lighter));
                leadingTagView.setTextColor(getResources().getColor(R.color.papers_text_disabled_black));
                relatedTagView.setText(relatedTag.toUpperCase());
                relatedTagView.setVisibility(VISIBLE);
                relatedTagView.setBackgroundColor(getResources().getColor(R.color.papers_primary));
                relatedTagView.setTextColor(getResources().getColor(R.color.papers_white));
            } else {
                leadingTagView.setText(leadingTag.toUpperCase());
                leadingTagView.setVisibility(VISIBLE);
                leadingTagView.setBackgroundColor(getResources().getColor(R.color.papers_primary));
                leadingTagView.setTextColor(getResources().getColor(R.color.papers_white));
                relatedTagView.setText("");
                relatedTagView.setVisibility(GONE);
            }
        } else {
            if(!Strings.isNullOrEmpty(relatedTag)){
                leadingTagView.setText("");
                leadingTagView.setVisibility(GONE);
                relatedTagView.setText(relatedTag.toUpperCase());
                relatedTagView.setVisibility(VISIBLE);
                relatedTagView.setBackgroundColor(getResources().getColor(R.color.papers_primary_lighter));
                relatedTagView.setTextColor(getResources().getColor(R.color.papers_text_disabled_black));
            } else {
                leadingTagView.setText("");
                leadingTagView.setVisibility(GONE);
                relatedTagView.setText("");
                relatedTagView.setVisibility(GONE);
            }
        }
    }

    /**
     * Throws NullPointerException if bindNews has not run, since newsData is still null.
     */
    public String getNewsImageLink(){
        return newsData.getImgLink();
    }

    public ImageView getNewsImageView(){
        return (ImageView)findViewById(R.id.newsImg);
    }

    public long getNewsSourceId(){
        return newsData.getSourceId();
    }

    public TextView getNewsSourceView(){
        return (TextView)findViewById(R.id.sourceName);
    }

    /**
     * Uses GONE, not INVISIBLE, so a hidden image gives its space back to the rest of the layout.
     */
    public void setImageVisible(boolean visible){
        getNewsImageView().setVisibility(visible ? ImageView.VISIBLE:ImageView.GONE);
    }
}
