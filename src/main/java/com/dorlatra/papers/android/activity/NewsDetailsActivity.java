/*
 * Shows one news item, handed over as a parcelable NewsData extra, together with its related news.
 * onCreate fills the title and description directly, while the source name, the header image and
 * the related rows arrive later through TextBinder, the application's image loader and a cursor
 * loader. The loader callbacks feed showRelatedNews, which builds one row per cursor position with
 * createRelatedNewsRow. newsData is set first in onCreate and onCreateLoader reads it, so it must
 * be in place before the loader is started.
 */
package com.dorlatra.papers.android.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlatra.papers.R;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.network.MarkNewsReadPoster;
import com.dorlatra.papers.android.util.TagUtils;
import com.dorlatra.papers.android.util.TextBinder;
import com.dorlatra.papers.android.util.ThumbnailBinder;
import com.dorlatra.papers.android.view.NewsItemView;

/**
 * Details of one news item, passed under PARAM_NEWS_DATA: title, source, image, description, a
 * button that opens the full article, and the related news. Opening it marks the item read.
 */
public class NewsDetailsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * Set once in onCreate from the intent; onCreate and onCreateLoader both read the item from
	 * here.
	 */
	NewsData newsData;

	@Override
	public Intent getParentActivityIntent() {
		// Up navigation returns to the main screen, whichever screen opened this one.
		return new Intent(this, MainActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// NewsClickListener puts the item under the same key.
		newsData = getIntent().getParcelableExtra("PARAM_NEWS_DATA");
		setContentView(R.layout.activity_news_details);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(getString(R.string.news_details_title));

		((TextView) findViewById(R.id.newsDetailsTitle)).setText(newsData.getTitle());
		((TextView) findViewById(R.id.newsDetailsDescription)).setText(newsData.getDescription());
		// The source name is filled in from the source id by TextBinder after onCreate returns.
		new TextBinder((TextView) findViewById(R.id.newsDetailsSource)).execute(new Long[]{newsData.getSourceId()});

		// The image view stays hidden unless the link is valid and the image loads.
		ImageView imageView = (ImageView) findViewById(R.id.newsDetailsImage);
		if(URLUtil.isValidUrl(newsData.getImgLink()))
			Application.getInstance().getImageLoader().get(newsData.getImgLink(), new ImageLoadListener(this, imageView));
		else
			imageView.setVisibility(View.GONE);

		findViewById(R.id.newsDetailsReadFullArticle).setOnClickListener(new ReadArticleClickListener(this, newsData));

		new MarkNewsReadPoster(newsData.getId()).run();
		// initLoader with id 0 reuses a loader already held under that id, and forceLoad starts
		// loading right away; the finished cursor goes to onLoadFinished.
		getSupportLoaderManager().initLoader(0, null, this).forceLoad();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new CursorTaskLoader(this, newsData.getId());
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		showRelatedNews(data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Passing null removes the rows and hides the label, so no view is left built from a
		// cursor the loader is resetting.
		showRelatedNews(null);
	}

	/**
	 * One NewsItemView row per related item. A null cursor (a failed fetch) or an empty one leaves
	 * the list and its label hidden.
	 */
	void showRelatedNews(Cursor cursor) {
		LinearLayout list = (LinearLayout) findViewById(R.id.newsDetailsRelatedList);
		// Old rows go first, so a second cursor replaces the list instead of appending to it.
		list.removeAllViews();
		if(cursor != null) {
			// Rewinds before the loop, so a cursor that an earlier read already moved is still
			// read from its first row.
			cursor.moveToPosition(-1);
			while(cursor.moveToNext())
				list.addView(createRelatedNewsRow(cursor));
		}
		// The label depends on the row count, so it is decided only after the loop.
		findViewById(R.id.newsDetailsRelatedLabel).setVisibility(list.getChildCount() > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Binds the row at the cursor's position as NewsItemView.bindCursor does, with this screen's
	 * image listener. The related news carry no leading or related tag.
	 */
	private NewsItemView createRelatedNewsRow(Cursor cursor) {
		NewsItemView view = NewsItemView.create(this);
		// Values are read by column name at the cursor's current position, which showRelatedNews
		// advances; the tags column is JSON text turned into an array by TagUtils.parse.
		view.bindNews(
				cursor.getLong(cursor.getColumnIndex("newsId")),
				cursor.getLong(cursor.getColumnIndex("sourceId")),
				cursor.getString(cursor.getColumnIndex("link")),
				cursor.getString(cursor.getColumnIndex("title")),
				cursor.getString(cursor.getColumnIndex("description")),
				cursor.getString(cursor.getColumnIndex("imgLink")),
				cursor.getLong(cursor.getColumnIndex("creationTime")),
				TagUtils.parse(cursor.getString(cursor.getColumnIndex("tags"))),
				null, null);
		// Taken while the cursor still points at this row, before showRelatedNews moves it on.
		final int position = cursor.getPosition();
		new TextBinder(view.getNewsSourceView(), position).execute(new Long[]{view.getNewsSourceId()});
		// The image link and source id are read back from the view after bindNews, not from the
		// cursor; an invalid link hides the image instead of starting a load.
		if(URLUtil.isValidUrl(view.getNewsImageLink())) {
			ThumbnailBinder imageBinder = new ThumbnailBinder(view.getNewsImageView(), position);
			imageBinder.setListener(new ImageVisibilityListener(this, view));
			imageBinder.execute(new String[]{view.getNewsImageLink()});
		} else {
			view.setImageVisible(false);
		}
		return view;
	}

	/**
	 * The news item handed to this screen. The Parcel constructor reads the fields in the order
	 * writeToParcel writes them.
	 */
	public static class NewsData implements Parcelable {

		/**
		 * Used by the framework to rebuild NewsData when getParcelableExtra reads the intent.
		 */
		public static final Parcelable.Creator<NewsData> CREATOR = new NewsDataCreator();

		private final long id;
		private final long sourceId;
		private final String title;
		private final String description;
		private final String url;
		private final String imgLink;
		private final long creationTimestamp;
		private final String[] tags;

		public NewsData(long id, long sourceId, String title, String description, String link, String imgLink, long creationTimestamp, String[] tags) {
			this.id = id;
			this.sourceId = sourceId;
			this.title = title;
			this.description = description;
			// The link parameter is kept under the name url.
			this.url = link;
			this.imgLink = imgLink;
			this.creationTimestamp = creationTimestamp;
			this.tags = tags;
		}

		NewsData(Parcel source) {
			id = source.readLong();
			sourceId = source.readLong();
			title = source.readString();
			description = source.readString();
			url = source.readString();
			imgLink = source.readString();
			creationTimestamp = source.readLong();
			// createStringArray gives null back when a null array was written.
			tags = source.createStringArray();
		}

		@Override
		public int describeContents() {
			// 0 means the parcel carries no file descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Changing the order here, or adding a field, needs the same change in the Parcel
			// constructor; tags go last in both.
			dest.writeLong(id);
			dest.writeLong(sourceId);
			dest.writeString(title);
			dest.writeString(description);
			dest.writeString(url);
			dest.writeString(imgLink);
			dest.writeLong(creationTimestamp);
			dest.writeStringArray(tags);
		}

		public long getId() {
			return id;
		}

		public long getSourceId() {
			return sourceId;
		}

		public String getTitle() {
			return title;
		}

		public String getDescription() {
			return description;
		}

		public String getUrl() {
			return url;
		}

		public String getImgLink() {
			return imgLink;
		}
	}
}
