/*
 * Read-only content provider that serves three list cursors (timeline, hot, tags) built from the
 * application's database holder. A URI is matched against the fixed authority to an id; getType
 * maps that id to a directory MIME type, and query maps it to a DAO call. Each returned cursor is
 * registered for change notifications on the requested URI, so a notifyChange on that URI, as the
 * background job handler sends for hot and timeline, prompts observers to reload. Every write
 * method throws.
 */
package com.dorlatra.papers.android.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.dorlatra.papers.android.Application;

public class UiDataProvider extends ContentProvider {

    /**
     * The authority in BASE_URI must match the one registered in URI_MATCHER, or the public URIs
     * will not resolve in getType or query.
     */
    public static final Uri BASE_URI = Uri.parse("content://com.dorlatra.papers.android.provider.UiDataProvider");
    public static final Uri TIMELINE_URI = Uri.withAppendedPath(UiDataProvider.BASE_URI, "timeline");
    public static final Uri HOT_URI = Uri.withAppendedPath(UiDataProvider.BASE_URI, "hot");
    public static final Uri TAGS_URI = Uri.withAppendedPath(UiDataProvider.BASE_URI, "tags");

    private final static int TIMELINE_ID = 0;
    private final static int HOT_ID = 1;
    private final static int TAGS_ID = 2;

    /**
     * Only the exact paths timeline, hot and tags match; anything else, including a sub-path such
     * as tags/1, yields NO_MATCH.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        URI_MATCHER.addURI("com.dorlatra.papers.android.provider.UiDataProvider", "timeline", TIMELINE_ID);
        URI_MATCHER.addURI("com.dorlatra.papers.android.provider.UiDataProvider", "hot", HOT_ID);
        URI_MATCHER.addURI("com.dorlatra.papers.android.provider.UiDataProvider", "tags", TAGS_ID);
    }

    @Override
    public boolean onCreate() {
        // Nothing is set up here. Data comes from the application's database holder at query time.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        String type;
        switch (URI_MATCHER.match(uri)) {
            case TIMELINE_ID:
                type = "vnd.android.cursor.dir/vnd.com.dorlatra.papers.android.provider.UiDataProvider.timeline";
                break;
            case HOT_ID:
                type = "vnd.android.cursor.dir/vnd.com.dorlatra.papers.android.provider.UiDataProvider.hot";
                break;
            case TAGS_ID:
                type = "vnd.android.cursor.dir/vnd.com.dorlatra.papers.android.provider.UiDataProvider.tags";
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return type;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // An unmatched URI falls through the switch and returns null instead of throwing, unlike
        // getType.
        Cursor result = null;

        switch (URI_MATCHER.match(uri)) {
            case TIMELINE_ID:
                result = Application.getInstance().getDatabaseHolder().compositeContentDao.queryCompositeContent();
                result.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case HOT_ID:
                result = Application.getInstance().getDatabaseHolder().compositeContentDao.getCompositeContentData();
                result.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case TAGS_ID:
                // Only selectionArgs is used, as the tag names to look up; projection, selection
                // and sortOrder are ignored for every URI.
                result = Application.getInstance().getDatabaseHolder().tagDao.queryTagsByNames(selectionArgs);
                result.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String s, String[] strings) {
        throw new UnsupportedOperationException();
    }

}
