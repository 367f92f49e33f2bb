/*
 * Keeps bitmaps in an in-memory LRU cache whose sizes are counted in kilobytes, so maxSize is a
 * budget in KB. When the cache evicts an entry to stay within that budget, it hands the bitmap to
 * the owning LruImageCache to be written to disk.
 */
package com.dorlatra.imagecache;

import android.graphics.Bitmap;
import android.support.v4.graphics.BitmapCompat;
import android.support.v4.util.LruCache;

class BitmapMemoryCache extends LruCache {
    final LruImageCache cache;

    public BitmapMemoryCache(LruImageCache cache, int maxSize) {
        super(maxSize);
        this.cache = cache;
    }

    protected int sizeOfBitmap(String key, Bitmap value){
        // Integer division rounds down, so a 1,500-byte bitmap counts as 1 KB and one under 1,024
        // bytes counts as 0.
        return BitmapCompat.getAllocationByteCount(value) / 1024;
    }

    @Override
    protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue){
        onEntryEvicted(evicted, (String)key, (Bitmap)oldValue, (Bitmap)newValue);
    }


    // Evicted bitmaps are kept in the disk cache when one is available.
    protected void onEntryEvicted(boolean evicted, String key, Bitmap value, Bitmap newValue) {
        // LruCache passes evicted as false for replacements and explicit removals, so only trims,
        // including evictAll, reach disk.
        if (evicted && cache.diskCache.isPresent()){
            cache.writeToDisk(key, value);
        }
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return sizeOfBitmap((String)key, (Bitmap)value);
    }
}
