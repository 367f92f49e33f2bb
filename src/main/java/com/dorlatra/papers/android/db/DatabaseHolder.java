package com.dorlatra.papers.android.db;

import android.content.Context;

public class DatabaseHolder extends PapersDatabaseHelper {


    public final TagAndSourceCache tagCache;
    public final NewsDao newsSourceDao;
    public final CompositeContentDao compositeContent;
    public final TagDao tagDao;
    public final EventDao eventDao;

    public DatabaseHolder(Context context) {
        super(context);
        // tagCache gets this holder before tagDao and newsSourceDao are assigned, so it must not
        // query during construction.
        tagCache = new TagAndSourceCache(this);
        newsSourceDao = new NewsDao(getDatabase(), tagCache);
        compositeContent = new CompositeContentDao(getDatabase());
        tagDao = new TagDao(getDatabase(), tagCache);
        eventDao = new EventDao(getDatabase());
    }
}
