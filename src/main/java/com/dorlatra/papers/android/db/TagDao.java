/*
 * SQLite access for tags: the Tag and TopTag ranking tables and the PolledTag table holding each
 * tag's favorite flag and latest news time. upsertPolledTag carries every PolledTag update and
 * insert, changing only the columns given and creating the row when none exists. Adding or
 * removing a favorite then invalidates the cache's favorite names and sends a local broadcast,
 * while clearing top tags invalidates the cache's list.
 */
package com.dorlatra.papers.android.db;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.LocalBroadcastManager;

import com.dorlatra.papers.android.Application;
import com.dorlatra.util.date.DateFormatter;

public class TagDao {

    private final SQLiteDatabase database;
    private final TagAndSourceCache observer;
    /**
     * Sends in-process broadcasts when a favorite is added or removed.
     */
    private final LocalBroadcastManager broadcaster;

    TagDao(SQLiteDatabase database, TagAndSourceCache observer) {
        this.database = database;
        this.observer = observer;
        broadcaster = LocalBroadcastManager.getInstance(Application.getInstance().getApplicationContext());
    }

    /**
     * Removes polled tags whose latest news is strictly older than time, returning the count;
     * favorites are removed too.
     */
    public int deletePolledTagsBefore(long time) {
        return database.delete("PolledTag", "creationTimeOfLatestNews < ?", new String[]{String.valueOf(time)});
    }

    public Cursor queryFavoriteTags() {
        return database.query("PolledTag", new String[]{"rowid AS _id", "name", "imgUrl", "creationTimeOfLatestNews"},
                "favorite=1", null, null, null, null);
    }

    /**
     * DateFormatter.toSqlList turns names into the IN list text; rows come back in ascending
     * ranking, not in the order of names.
     */
    public Cursor queryTagsByNames(String[] names) {
        return database.query("Tag", new String[]{"rowid AS _id", "name", "ranking", "imgUrl", "newsCount"},
                "name IN (" + DateFormatter.toSqlList(names) + ")", null, null, null, "ranking ASC", null);
    }

    /**
     * isFavorite reads the cached names, which is why they are invalidated after the row is
     * written.
     */
    public void addFavorite(String tagName) {
        setFavorite(tagName, true);
        observer.invalidateFavoriteNames();
        broadcaster.sendBroadcast(new Intent("com.dorlatra.papers.android.data.Preferences.NOTIFY_FAVORITE_TAGS_ADDED"));
    }

    /**
     * Plain insert with no conflict handling; a failed insert returns -1, which is ignored.
     */
    public void insertTopTag(String tagName, int ranking, int newsCount, String imgLink, String headlines) {
        final ContentValues values = new ContentValues();
        values.put("name", tagName);
        values.put("ranking", ranking);
        values.put("newsCount", newsCount);
        values.put("imgUrl", imgLink);
        values.put("headlines", headlines);

        database.insert("TopTag", null, values);
    }

    /**
     * Plain insert; the Tag table is what upsertPolledTag and getTagImageUrl read image URLs from.
     */
    public void insertTag(String tagName, int ranking, String imageUrl, int newsCount) {
        final ContentValues values = new ContentValues();
        values.put("name", tagName);
        values.put("ranking", ranking);
        values.put("imgUrl", imageUrl);
        values.put("newsCount", newsCount);

        database.insert("Tag", null, values);
    }

    /**
     * Changes only creationTimeOfLatestNews; an existing row keeps its favorite flag and image.
     */
    public void updateLatestNewsTime(String tagName, long time) {
        upsertPolledTag(tagName, null, null, time);
    }

    /**
     * Null arguments leave their columns untouched; the update runs first and an insert follows
     * only if no row matched. E.g. a new tag with favorite true updates zero rows, then inserts
     * name, favorite 1 and an imgUrl looked up in Tag.
     */
    public void upsertPolledTag(String tagName, String imageUrl, Boolean favorite, Long latestNewsTime) {
        final ContentValues values = new ContentValues();

        if (imageUrl != null) {
            values.put("imgUrl", imageUrl);
        }
        if (favorite != null) {
            values.put("favorite", favorite);
        }
        if (latestNewsTime != null) {
            values.put("creationTimeOfLatestNews", latestNewsTime);
        }

        int rowsChanged = database.update("PolledTag", values, "name=?", new String[]{tagName});

        if (rowsChanged == 0) {
            values.put("name", tagName);
            // An inserted row always gets an imgUrl: the caller's, else the first Tag match, else
            // an empty string.
            if (imageUrl == null) {
                String imgUrl = "";
                final Cursor cursor = queryTagsByNames(new String[]{tagName});
                if (cursor.moveToFirst()) {
                    imgUrl = cursor.getString(cursor.getColumnIndex("imgUrl"));
                }
                cursor.close();
                values.put("imgUrl", imgUrl);
            }

            database.insert("PolledTag", null, values);
        }

    }

    /**
     * Writes the flag only; unlike addFavorite and removeFavorite it neither invalidates the cache
     * nor broadcasts.
     */
    public void setFavorite(String tagName, boolean favorite) {
        upsertPolledTag(tagName, null, favorite, null);
    }

    /**
     * Every Tag row with the same columns as queryTagsByNames, unfiltered.
     */
    public Cursor getTagsByFrequency() {
        return database.query("Tag", new String[]{"rowid AS _id", "name", "ranking", "imgUrl", "newsCount"},
                null, null, null, null, "ranking ASC");
    }

    /**
     * Unlike the Tag queries, rows here carry headlines.
     */
    public Cursor queryTopTags() {
        return database.query("TopTag", new String[]{"rowid AS _id", "name", "ranking", "newsCount", "imgUrl", "headlines"},
                null, null, null, null, "ranking ASC");
    }

    /**
     * The PolledTag row stays with favorite set to 0, so its latest news time is kept.
     */
    public void removeFavorite(String name) {
        setFavorite(name, false);
        observer.invalidateFavoriteNames();
        broadcaster.sendBroadcast(new Intent("com.dorlatra.papers.android.data.Preferences.NOTIFY_FAVORITE_TAGS_REMOVED"));
    }

    /**
     * Only this clear notifies the cache; clearTags deletes without invalidating anything.
     */
    public void clearTopTags() {
        database.delete("TopTag", null, null);
        observer.invalidateList();
    }

    /**
     * This reads the cached favorite names, not the PolledTag table.
     */
    public boolean isFavorite(String tagName) {
        return Application.getInstance().getDatabaseHolder().tagCache.getFavoriteNames().contains(tagName);
    }

    /**
     * Substring match on the trimmed, lowercased text, e.g. " Sport " becomes %sport%; a null
     * query throws NullPointerException at trim.
     */
    public Cursor searchTags(String query) {
        return database.query("Tag", new String[]{"rowid AS _id", "name", "ranking", "imgUrl"}, "name LIKE ?",
                new String[]{"%" + query.trim().toLowerCase() + "%"}, null, null, "ranking ASC");
    }


    /**
     * Leaves TopTag and PolledTag untouched.
     */
    public void clearTags() {
        database.delete("Tag", null, null);
    }

    /**
     * Returns the first matching row's imgUrl, or an empty string if none matches; the finally
     * block closes the cursor on both paths.
     */
    public String getTagImageUrl(String tagName) {
        final Cursor cursor = database.query("Tag", new String[]{"imgUrl"}, "name =?", new String[]{tagName}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            } else {
                return "";
            }
        } finally {
            cursor.close();
        }
    }
}
