/*
 * Provides a two-level bitmap cache for Volley's ImageLoader: a memory LRU budgeted in KB sits in
 * front of a DiskLruCache on external storage, and each level is enabled only if its limit reaches
 * a minimum. Bitmaps are keyed by the hash of their URL. putBitmap stores a bitmap in memory, or
 * writes it straight to disk when memory is disabled, and entries evicted from memory are written
 * to disk. getBitmap checks memory first, then disk, and moves a disk hit back into memory.
 * Lookups, stores and clearMemory are synchronized on the instance.
 */
package com.dorlatra.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader;
import com.google.common.base.Optional;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class LruImageCache implements ImageLoader.ImageCache, Closeable{

    /**
     * Bytes per megabyte, used to turn byte counts into MB for the cap and for logging.
     */
    private final static int ONE_MB = 1048576;
    /**
     * Measured in KB to match BitmapMemoryCache's sizing; a smaller memory limit disables the
     * memory cache.
     */
    private final static int MIN_MEMORY_CACHE_LIMIT = 256;
    /**
     * Compared against diskCacheLimit, which is in bytes.
     */
    private final static int MIN_DISK_CACHE_LIMIT = 256 * 1024; //0.25 MB

    private final static String TAG = "Lru2ImageCache";
    private final static String CACHE_FOLDER_NAME = TAG;
    private final Optional memoryCache;
    /**
     * Package-visible because BitmapMemoryCache checks it before writing evicted entries.
     */
    final Optional diskCache;

    private final Context context;


    /**
     * -1 selects the default size for both levels.
     */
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
     * memoryCacheLimit and diskCacheLimitKb are both in KB, and -1 selects the default for either
     * one.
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
            // Converted to bytes, e.g. 512 KB gives 524,288 bytes, which is above the 262,144-byte
            // minimum.
            diskCacheLimit = diskCacheLimitKb * 1024;
        }

        memoryCache = memoryCacheLimit >= MIN_MEMORY_CACHE_LIMIT
        ?   Optional.of(new BitmapMemoryCache(this, memoryCacheLimit))
        :   Optional.absent();

        diskCache = diskCacheLimit >= MIN_DISK_CACHE_LIMIT
        ? createDiskCache(diskCacheLimit)
        :   Optional.absent();

        // The memory limit is in KB, so dividing by 1024 logs whole MB, rounded down.
        Log.d(TAG, memoryCache.isPresent()
                ? "Memory Cache Size: " + memoryCacheLimit/1024 + "MB"
                : "Memory Cache DISABLED");
        Log.d(TAG, diskCache.isPresent()
                ? "Disk Cache Size: " + diskCacheLimit/ONE_MB + "MB"
                : "Disk Cache DISABLED");

    }

    /**
     * Returns absent when external storage isn't mounted, when the folder can't be created, or
     * when opening throws, which leaves the cache running on memory alone.
     */
    private Optional createDiskCache(long diskCacheLimit) {

        Optional diskCache;

        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {

            try {
                java.io.File cacheDir = new java.io.File(context.getExternalCacheDir(), CACHE_FOLDER_NAME);

                // mkdir is tried only when the folder doesn't exist yet, and it creates only the
                // last level of the path.
                if (!cacheDir.isDirectory() && !cacheDir.mkdir()) {
                    Log.e(TAG, "Impossible to create cache directory");
                    diskCache = Optional.absent();
                }
                else {
                    // Each entry holds a single value, which loadFromDisk and writeToDisk access
                    // at index 0.
                    final DiskLruCache dc = DiskLruCache.open(cacheDir, 1, 1, diskCacheLimit);

                    Log.d(TAG, "Cache opened");

                    diskCache = Optional.of(dc);

                }
            } catch (Exception e) {
                Log.e(TAG, "Impossible to open cache", e);
                diskCache = Optional.absent();
            }
        } else {
            Log.w(TAG, "Cannot open cache, storage not available");
            diskCache = Optional.absent();
        }

        return diskCache;

    }

    /**
     * One eighth of the VM heap limit in KB, e.g. a 64 MB heap gives 65,536 / 8 = 8,192 KB.
     */
    private int defaultMemoryCacheSize(){
        int availMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
        return availMemoryKb / 8;
    }

    /**
     * Two URLs with the same hash code share one entry in both levels.
     */
    private String keyFor(String imageUrl){
        return String.valueOf(imageUrl.hashCode());
    }

    // Drops the entry from the disk cache and keeps the bitmap in the memory cache instead.
    private void removeEntry(String key, Bitmap bitmap){
        // If removing from disk throws, the bitmap is not put in memory, but getBitmap still
        // returns it.
        try {
            ((DiskLruCache)diskCache.get()).remove(key);
            ((BitmapMemoryCache)memoryCache.get()).put(key, bitmap);
        } catch (IOException e) {
            Log.d(TAG, "Could not remove entry", e);
        }
    }

    /**
     * A tenth of the cache folder's used space plus the free external space, capped at 20 MB; e.g.
     * 50 MB used plus 450 MB free gives 50 MB, so the 20 MB cap applies.
     */
    private long defaultDiskCacheSize(){
        long used = com.dorlatra.app.util.DateUtils.directorySize(new File(context.getExternalCacheDir(), CACHE_FOLDER_NAME));

        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        int blockSize = stat.getBlockSize();
        // The long cast keeps the product from overflowing int on large volumes.
        long available = (long) stat.getAvailableBlocks() * blockSize;


        return Math.min((used + available)/10, 20 * ONE_MB);
    }

    /**
     * Returns absent when there is no entry, when reading throws IOException, or when decoding
     * fails.
     */
    private Optional loadFromDisk(String key){

        Optional snapshot;

        try {
            snapshot = Optional.fromNullable(((DiskLruCache)diskCache.get()).get(key));

        } catch (IOException e) {
            snapshot = Optional.absent();
        }

        if (snapshot.isPresent()){
            // Closing the snapshot in finally releases its stream even if decoding throws.
            try{
                // decodeStream gives null for data it cannot decode, which counts as a miss too.
                return Optional.fromNullable(BitmapFactory.decodeStream(((DiskLruCache.Snapshot)snapshot.get()).getInputStream(0)));
            }finally {
                ((DiskLruCache.Snapshot)snapshot.get()).close();
            }
        }
        else {
            return Optional.absent();
        }
    }



    /**
     * Writes the bitmap as PNG into value 0; PNG is lossless, so the quality of 0 has no effect.
     * edit returns null while another edit of the key is open, and then nothing is written.
     */
    final void writeToDisk(String key, Bitmap bitmap) {

        Optional editor = Optional.absent();

        try{
            editor = Optional.fromNullable(((DiskLruCache)diskCache.get()).edit(key));

            if(editor.isPresent()) {
                OutputStream out = ((DiskLruCache.Editor) editor.get()).newOutputStream(0);
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
                out.close();
                ((DiskLruCache.Editor) editor.get()).commit();
            }

        }catch(IOException e){
            // Aborting releases the entry that edit locked; an error raised while aborting is
            // ignored.
            try {
                if (editor.isPresent()) ((DiskLruCache.Editor) editor.get()).abort();
            } catch (IOException ignore) {}
        }
    }

    /**
     * Returns null when both levels are disabled or when neither holds the key.
     */
    @Override
    public synchronized Bitmap getBitmap(String url) {

        String key = keyFor(url);

        Bitmap bitmap = null;

        if (memoryCache.isPresent() || diskCache.isPresent()){

            Optional memEntry = memoryCache.isPresent()
                ? Optional.fromNullable(((BitmapMemoryCache)memoryCache.get()).get(key))
                : Optional.absent();

            // On a memory hit, or when there is no disk to fall back to, the memory result is
            // final, even if it is null.
            if (memEntry.isPresent() || !diskCache.isPresent()){
                bitmap = (Bitmap) memEntry.orNull();
            }
            else {

                Optional loadedFromDisk = loadFromDisk(key);

                if (loadedFromDisk.isPresent()){
                    // A disk hit moves into memory so that the next lookup is served from memory;
                    // with memory disabled it stays only on disk.
                    if (memoryCache.isPresent()){
                        removeEntry(key, (Bitmap)loadedFromDisk.get());
                    }
                    bitmap = (Bitmap)loadedFromDisk.get();
                }
            }
        }
        return bitmap;
    }


    public synchronized void clearMemory() {
        // Memory is emptied only when there is a disk cache; evictAll reports each entry as
        // evicted, so all of them are written to disk first.
        if (diskCache.isPresent() && memoryCache.isPresent()){
            BitmapMemoryCache cache = (BitmapMemoryCache)memoryCache.get();
            cache.evictAll();
        }
    }

    @Override
    public synchronized void putBitmap(String url, Bitmap bitmap) {
        // Memory takes priority; with memory enabled, a bitmap reaches disk only when it is
        // evicted.
        if(memoryCache.isPresent())  {
            ((BitmapMemoryCache)memoryCache.get()).put(keyFor(url), bitmap);
        }else if(diskCache.isPresent()){
            writeToDisk(keyFor(url), bitmap);
        }
    }

    @Override
    public void close(){
        // Runs first so that memory entries are flushed to disk before the disk cache closes.
        clearMemory();
        if (diskCache.isPresent()){
            try {
                ((DiskLruCache)diskCache.get()).close();
                Log.d(TAG, "Disk cache closed");
            } catch (IOException e) {
                Log.e(TAG, "Impossible to close Disk Cache ", e);
            }
        }
    }

}
