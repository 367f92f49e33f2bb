/*
 * SQLite access for news, popular news and news sources; write methods fill ContentValues and each
 * table has its own conflict rule. News inserts skip duplicates, popular news uses a plain insert,
 * and sources are replaced. Each source write invalidates the cache's disabled source ids. Query
 * methods return open cursors that the caller must close.
 */
package com.dorlatra.papers.android.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class NewsDao {

    private final SQLiteDatabase database;
    /**
     * Cache told to invalidate its disabled source ids after each source write.
     */
    private final TagAndSourceCache observer;

    NewsDao(SQLiteDatabase database, TagAndSourceCache observer) {
        this.database = database;
        this.observer = observer;
    }

    // Sources updated within the last 15 days are considered current.
    private long retentionCutoff() {
        return System.currentTimeMillis() - 1296000000L;
    }

    /**
     * Returns News rows created strictly after timestamp, newest first; %d writes the long into
     * the SQL as digits, e.g. 1000 gives WHERE creationTime > 1000.
     */
    public Cursor queryNewsSince(long timestamp) {
        String query = String.format("SELECT * FROM %s WHERE %s > %d ORDER BY %s DESC",
                "News", "creationTime", timestamp, "creationTime");
        return database.rawQuery(query, null);
    }

    /**
     * A null where clause makes this delete every PopularNews row.
     */
    public void clearPopularNews() {
        database.delete("PopularNews", null, null);
    }

    /**
     * Plain insert: on a constraint error SQLiteDatabase.insert returns -1, which is discarded
     * here.
     */
    public void insertPopularNews(long newsId, long sourceId, long creationTime, String title, String description, String imgLink, String link, String tags) {
        final ContentValues values = new ContentValues();
        values.put("newsId", newsId);
        values.put("sourceId", sourceId);
        values.put("creationTime", creationTime);
        values.put("title", title);
        values.put("description", description);
        values.put("imgLink", imgLink);
        values.put("link", link);
        values.put("tags", tags);

        database.insert("PopularNews", null, values);
    }

    /**
     * Unlike popular news, each News row also stores its leading and related tag.
     */
    public void insertNews(long newsId, long sourceId, long creationTime, String title, String description, String imgLink, String link, String tags, String leadingTag, String relatedTag) {
        final ContentValues values = new ContentValues();
        values.put("newsId", newsId);
        values.put("sourceId", sourceId);
        values.put("creationTime", creationTime);
        values.put("title", title);
        values.put("description", description);
        values.put("imgLink", imgLink);
        values.put("link", link);
        values.put("tags", tags);
        values.put("leadingTag", leadingTag);
        values.put("relatedTag", relatedTag);

        // If conflict arises this call will have no effect: duplicate entries are ignored.
        database.insertWithOnConflict("News", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * A replace always resets enabled to true and updateTime to now. Re-inserting a disabled
     * source enables it again and keeps it inside the queryActiveSource window, so the cached
     * source ids are invalidated.
     */
    public void insertNewsSource(long sourceId, String name, String homepageUrl, String logoUrl) {
        final ContentValues values = new ContentValues();
        values.put("sourceId", sourceId);
        values.put("updateTime", System.currentTimeMillis());
        values.put("name", name);
        values.put("homepageUrl", homepageUrl);
        values.put("logoUrl", logoUrl);
        // Stored as 1; queryDisabledSources selects enabled=0, so a replaced source drops out of
        // that list.
        values.put("enabled", true);

        // If conflict arises this call will replace the existing entry.
        database.insertWithOnConflict("NewsSource", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        observer.invalidateDisabledSourceIds();
    }

    /**
     * Updates only the enabled column of the row with this id; an unknown id changes no rows, but
     * the cache is still invalidated.
     */
    public void setSourceEnabled(long sourceId, boolean enabled) {
        ContentValues values = new ContentValues(1);
        values.put("enabled", enabled);
        database.update("NewsSource", values, "sourceId=?", new String[]{String.valueOf(sourceId)});
        observer.invalidateDisabledSourceIds();
    }

    /**
     * Returns how many rows were removed; the comparison is strict, e.g. time 5000 keeps a row
     * created at 5000.
     */
    public int deleteNewsBefore(long time) {
        return database.delete("News", "creationTime < ?", new String[]{String.valueOf(time)});
    }

    /**
     * rowid is aliased as _id, the column name CursorAdapter requires; with no ordering given,
     * rows come back in SQLite's default order.
     */
    public Cursor queryPopularNews() {
        return database.query("PopularNews",
                new String[]{"rowid AS _id", "newsId", "sourceId", "creationTime", "title", "description", "imgLink",
                        "link", "tags"}, null, null, null, null, null);
    }

    /**
     * Every column of every source, enabled or not, sorted alphabetically by name.
     */
    public Cursor queryNewsSources() {
        return database.query("NewsSource", null, null, null, null, null, "name ASC");
    }

    /**
     * A source is returned only if updateTime is at or after the cutoff; e.g. with now at
     * 2,000,000,000 ms the cutoff is 704,000,000, so a source updated at 703,999,999 yields an
     * empty cursor.
     */
    public Cursor queryActiveSource(long id) {
        return database.query("NewsSource", null,
                "sourceId = ? AND updateTime >= ?", new String[]{String.valueOf(id), String.valueOf(retentionCutoff())}, null, null, null);
    }

    /**
     * Booleans are stored as 0 or 1, so the bound string "0" selects the disabled sources, sorted
     * by name.
     */
    public Cursor queryDisabledSources() {
        return database.query("NewsSource", null, "enabled=?", new String[]{String.valueOf(0)}, null, null, "name ASC");
    }

}
