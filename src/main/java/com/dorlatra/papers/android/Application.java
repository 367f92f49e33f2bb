/*
 * Process-wide singleton whose onCreate builds the shared services: a Volley queue, an image
 * loader backed by LruImageCache, preferences, the database holder, an analytics tracker and tag
 * image dimensions. Other code reaches them through getInstance and the getters, which return null
 * until onCreate has run. onCreate also registers a receiver that starts a background update
 * whenever a local favorite-tags-added broadcast arrives.
 */
package com.dorlatra.papers.android;

import android.content.IntentFilter;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.dorlatra.imagecache.LruImageCache;
import com.dorlatra.app.util.ActivityCounter;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.data.AppPreferences;
import com.dorlatra.papers.android.db.DatabaseHolder;

public class Application extends android.app.Application {

    /**
     * Set in onCreate, so null before the application object has been created.
     */
    private static Application instance;

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    private LruImageCache imageCache;
    private DatabaseHolder databaseHolder;
    private AppPreferences preferences;
    private Tracker tracker;
    public TagViewDimensions dimensions;

    public static Application getInstance() {
        return Application.instance;
    }

    public static String getServerUrl() {
        // The system property papers.server overrides the built-in default.
        return System.getProperty("papers.server", "http://203.0.113.10");
    }

    public void clearImageMemoryCache() {
        imageCache.clearMemory();
    }

    /*
     ============================================================================
         Getters
     ============================================================================
     */

    public DatabaseHolder getDatabaseHolder() {
        return databaseHolder;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public AppPreferences getPreferences() {
        return preferences;
    }


    public Tracker getTracker() {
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

        // Assigned first so objects created later in onCreate can already call getInstance.
        Application.instance = this;

        // registerActivityLifecycleCallbacks exists only from API 14, so older devices run without
        // the ActivityCounter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerActivityLifecycleCallbacks(new ActivityCounter());
        }

        // With readAgain false the XML defaults are applied only once, and values already stored
        // are never overwritten.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

        dimensions = new TagViewDimensions(this, getApplicationContext());

        requestQueue = Volley.newRequestQueue(getApplicationContext());
        imageCache = new LruImageCache(getApplicationContext());
        // The image loader shares the request queue and image cache, so both must exist before it.
        imageLoader = new ImageLoader(requestQueue, imageCache);
        preferences = new AppPreferences(getApplicationContext());
        databaseHolder = new DatabaseHolder(getApplicationContext());

        //analytics
        final GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        analytics.setDryRun(false);
        // Queued analytics hits are dispatched every 1800 seconds, that is every 30 minutes.
        analytics.setLocalDispatchPeriod(1800);

        tracker = analytics.newTracker("UA-00000000-0");
        // Uncaught exceptions and activity screens are reported, but the advertising ID is not
        // collected.
        tracker.enableExceptionReporting(true);
        tracker.enableAutoActivityTracking(true);
        tracker.enableAdvertisingIdCollection(false);

        //background update
        final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // Only broadcasts sent in-process through LocalBroadcastManager reach this receiver.
        broadcastManager.registerReceiver(new BackgroundUpdateReceiver(this),
                new IntentFilter("com.dorlatra.papers.android.data.Preferences.NOTIFY_FAVORITE_TAGS_ADDED")
        );
    }

}
