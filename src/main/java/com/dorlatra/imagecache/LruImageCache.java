package com.dorlatra.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.a.a.a.s;
import com.b.a.d;
import com.b.a.g;
import com.google.b.a.aa;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Two-level bitmap cache keyed by the URL's hash code. Entries stay in memory while they fit and
 * spill to disk when evicted. Either level can be disabled, so every method checks a level before
 * using it.
 */
public class LruImageCache implements s, Closeable{

    private final static int ONE_MB = 1048576;
    private final static int MIN_MEMORY_CACHE_LIMIT = 256;
    private final static int MIN_DISK_CACHE_LIMIT = 256 * 1024; //0.25 MB

    private final static String TAG = "Lru2ImageCache";
    private final static String CACHE_FOLDER_NAME = TAG;
    private final aa memoryCache;
    final aa diskCache;

    private final Context context;


    public LruImageCache(Context context){
        this(context,
                -1);
    }

    public LruImageCache(Context context, int diskCacheLimitKb){
        this(context,
                -1,
                diskCacheLimitKb);
    }


    /**
     * A limit of -1 selects the default. Both limits are in KB, and a limit below its minimum
     * disables that level.
     */
    public LruImageCache(Context context, int memoryCacheLimit, int diskCacheLimitKb){

        this.context = context;

        if (memoryCacheLimit == -1){
            memoryCacheLimit = defaultMemoryCacheSize();
        }

        long diskCacheLimit;
        if (diskCacheLimitKb == -1){
            diskCacheLimit = defaultDiskCacheSize();
        }
        else {
            diskCacheLimit = diskCacheLimitKb * 1024;
        }

        // Below 256 KB the memory level is disabled.
        memoryCache = memoryCacheLimit >= MIN_MEMORY_CACHE_LIMIT
        ?   aa.b(new BitmapMemoryCache(this, memoryCacheLimit))
        :   aa.e();

        diskCache = diskCacheLimit >= MIN_DISK_CACHE_LIMIT
        ? createDiskCache(diskCacheLimit)
        :   aa.e();

        // The limit is in KB, so dividing by 1024 gives whole MB: the default of 8192 KB logs
        // "8MB".
        Log.d(TAG, memoryCache.b()
                ? "Memory Cache Size: " + memoryCacheLimit/1024 + "MB"
                : "Memory Cache DISABLED");
        Log.d(TAG, diskCache.b()
                ? "Disk Cache Size: " + diskCacheLimit/(1024 * 1024) + "MB"
                : "Disk Cache DISABLED");

    }

    private aa createDiskCache(long diskCacheLimit) {

        aa diskCache;

        // The disk level is disabled when external storage is not mounted, when the folder cannot
        // be created, or when opening throws.
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {

            try {
                java.io.File cacheDir = new java.io.File(context.getExternalCacheDir(), CACHE_FOLDER_NAME);

                if (!cacheDir.isDirectory() && !cacheDir.mkdir()) {
                    Log.e(TAG, "Impossible to create cache directory");
                    diskCache = aa.e();
                }
                else {
                    final com.b.a.a_2 dc = com.b.a.a_2.a(cacheDir, 1, 1, diskCacheLimit);

                    Log.d(TAG, "Cache opened");

                    diskCache = aa.b(dc);

                }
            } catch (Exception e) {
                Log.e(TAG, "Impossible to open cache", e);
                diskCache = aa.e();
            }
        } else {
            Log.w(TAG, "Cannot open cache, storage not available");
            diskCache = aa.e();
        }

        return diskCache;

    }

    /**
     * One eighth of the maximum heap, in KB: a 64 MB heap gives 65536 / 8 = 8192 KB.
     */
    private int defaultMemoryCacheSize(){
        int availMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
        return availMemoryKb / 8;
    }

    private String keyFor(String imageUrl){
        return String.valueOf(imageUrl.hashCode());
    }

    // Drops the entry from the disk cache and keeps the bitmap in the memory cache instead.
    private void removeEntry(String key, Bitmap b_value){
        try {
            ((com.b.a.a_2)diskCache.c()).c(key);
            ((BitmapMemoryCache)memoryCache.c()).a(key, b_value);
        } catch (IOException e) {
            Log.d(TAG, "Could not remove entry", e);
        }
    }

    /**
     * A tenth of the space the cache folder already uses plus the free external space, capped at
     * 20 MB. For example, 0 used and 100 MB free gives 10 MB, while 1 GB free hits the 20 MB cap.
     */
    private long defaultDiskCacheSize(){
        long used = com.dorlatra.app.util.DateUtils.directorySize(new File(context.getExternalCacheDir(), CACHE_FOLDER_NAME));

        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        int blockSize = stat.getBlockSize();
        long available = (long) stat.getAvailableBlocks() * blockSize;


        return Math.min((used + available)/10, 20 * ONE_MB);
    }

    /**
     * Read errors count as a miss. The snapshot is closed in the finally block even when decoding
     * throws.
     */
    private aa loadFromDisk(String key){

        aa snapshot;

        try {
            snapshot = aa.c(((com.b.a.a_2)diskCache.c()).a(key));

        } catch (IOException e) {
            snapshot = aa.e();
        }

        if (snapshot.b()){
            try{
                return aa.b(BitmapFactory.decodeStream(((g)snapshot.c()).a(0)));
            }finally {
                ((g)snapshot.c()).close();
            }
        }
        else {
            return aa.e();
        }
    }



    /**
     * Package-private so the memory level can spill evicted bitmaps here. PNG ignores the quality
     * argument, so 0 loses nothing. Write errors are swallowed and the bitmap simply stays off
     * disk.
     */
    final void writeToDisk(String key, Bitmap bitmap) {

        aa editor = aa.e();

        try{
            editor = aa.c(((com.b.a.a_2)diskCache.c()).b(key));

            if(editor.b()) {
                OutputStream out = ((d) editor.c()).a(0);
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
                out.close();
                ((d) editor.c()).a();
            }

        }catch(IOException e){
            try {
                if (editor.b()) ((d) editor.c()).b();
            } catch (IOException ignore) {}
        }
    }

    /**
     * Checks memory first, then disk. A disk hit is dropped from disk and moved into memory.
     * Returns null on a miss or when both levels are disabled.
     */
    @Override
    public synchronized Bitmap a(String url) {

        String key = keyFor(url);

        Bitmap bitmap = null;

        if (memoryCache.b() || diskCache.b()){

            aa b_memEntry = memoryCache.b()
                ? aa.c(((BitmapMemoryCache)memoryCache.c()).a(key))
                : aa.e();

            if (b_memEntry.b() || !diskCache.b()){
                bitmap = (Bitmap) b_memEntry.d();
            }
            else {

                aa loadedFromDisk = loadFromDisk(key);

                if (loadedFromDisk.b()){
                    if (memoryCache.b()){
                        removeEntry(key, (Bitmap)loadedFromDisk.c());
                    }
                    bitmap = (Bitmap)loadedFromDisk.c();
                }
            }
        }
        return bitmap;
    }


    /**
     * Memory is cleared only when a disk level also exists; a memory-only cache keeps its entries.
     */
    public synchronized void clearMemory() {
        if (diskCache.b() && memoryCache.b()){
            BitmapMemoryCache cache = (BitmapMemoryCache)memoryCache.c();
            cache.a();
        }
    }

    /**
     * With a memory level, bitmaps reach disk only through eviction; without one they are written
     * straight to disk.
     */
    @Override
    public synchronized void a(String url, Bitmap bitmap) {
        if(memoryCache.b())  {
            ((BitmapMemoryCache)memoryCache.c()).a(keyFor(url), bitmap);
        }else if(diskCache.b()){
            writeToDisk(keyFor(url), bitmap);
        }
    }

    @Override
    public void close(){
        clearMemory();
        if (diskCache.b()){
            try {
                ((com.b.a.a_2)diskCache.c()).close();
                Log.d(TAG, "Disk cache closed");
            } catch (IOException e) {
                Log.e(TAG, "Impossible to close Disk Cache ", e);
            }
        }
    }

}
