package com.dorlatra.papers.android.db;

import android.content.Context;

public class DatabaseHolder extends PapersDatabaseHelper {


    public final TagAndSourceCache tagCache;
    public final NewsDao newsDao;
    public final CompositeContentDao compositeContentDao;
    public final TagDao tagDao;
    public final EventDao eventDao;

    public DatabaseHolder(Context context) {
        super(context);
        // tagCache gets this holder before tagDao and newsDao are assigned, so it must not
        // query during construction.
        tagCache = new TagAndSourceCache(this);
        newsDao = new NewsDao(getDatabase(), tagCache);
        compositeContentDao = new CompositeContentDao(getDatabase());
        tagDao = new TagDao(getDatabase(), tagCache);
        eventDao = new EventDao(getDatabase());
    }
}
