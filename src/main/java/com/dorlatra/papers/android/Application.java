package com.dorlatra.papers.android;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.a.a.a.ab;
import com.a.a.a.n;
import com.a.a.t;
import com.google.android.gms.analytics.h;
import com.google.android.gms.analytics.s;
import com.dorlatra.imagecache.LruImageCache;
import com.dorlatra.app.util.ActivityCounter;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.data.AppPreferences;
import com.dorlatra.papers.android.db.DatabaseHolder;

public class Application extends android.app.Application {

    /**
     * Set in onCreate. getInstance returns null before then.
     */
    private static Application instance;

    private t requestQueue;
    private n imageLoader;
    private LruImageCache dataStore;
    private DatabaseHolder tagSyncer;
    private AppPreferences tagStore;
    private s tracker;
    public TagViewDimensions dimensions;

    public static Application getInstance() {
        return Application.instance;
    }

    /**
     * Only clears the in-memory image cache.
     */
    public void startSync() {
        dataStore.clearMemory();
    }

    /*
     ============================================================================
         Getters
     ============================================================================
     */

    public DatabaseHolder getTagSyncer() {
        return tagSyncer;
    }

    public t getRequestQueue() {
        return requestQueue;
    }

    public n getImageLoader() {
        return imageLoader;
    }

    public AppPreferences getTagStore() {
        return tagStore;
    }


    public s getTracker() {
        return tracker;
    }

    /*
     ============================================================================
         App lifecycle
     ============================================================================
     */

    @Override
    public void onCreate() {
        super.onCreate();

        // Published before the rest of setup, so code run later in onCreate already sees it.
        Application.instance = this;

        // Activity lifecycle callbacks exist from API 14. Older releases run without the counter.
        if (Build.VERSION.SDK_INT >= 14) {
            registerActivityLifecycleCallbacks(new ActivityCounter());
        }

        // With false, defaults are applied only the first time, leaving values the user set alone.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

        dimensions = new TagViewDimensions(this, getApplicationContext());

        requestQueue = ab.a(getApplicationContext());
        dataStore = new LruImageCache(getApplicationContext());
        // Shares the request queue and image cache built just above, so those two must come first.
        imageLoader = new n(requestQueue, dataStore);
        tagStore = new AppPreferences(getApplicationContext());
        tagSyncer = new DatabaseHolder(getApplicationContext());

        //analytics
        final h analytics = h.a((Context) this);
        analytics.a(false);
        analytics.a(1800);

        tracker = analytics.a("UA-00000000-0");
        tracker.b(true);
        tracker.c(true);
        tracker.a(false);

        //background update
        final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // Registered for the whole process lifetime. Only in-process broadcasts with this action
        // reach it.
        broadcastManager.registerReceiver(new BackgroundUpdateReceiver(this),
                new IntentFilter("com.dorlatra.papers.android.data.Preferences.NOTIFY_FAVORITE_TAGS_ADDED")
        );
    }

}
