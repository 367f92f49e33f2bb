package com.dorlatra.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.os.Environment;

import com.dorlatra.imagecache.LruImageCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The two-level image cache: a memory level sized in KB that evicts the least recently used
 * bitmap to the disk level, which gives it back (decoded anew) when memory misses.
 */
public class LruImageCacheTest extends AppTestBase {

    @Test
    public void leastRecentlyUsedBitmapSpillsToDiskAndComesBack() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LruImageCache cache = new LruImageCache(app(), 256, 1024);
        Bitmap[] b = new Bitmap[5];
        for (int i = 0; i < 4; i++) { // 64 KB each: four fill the 256 KB memory level
            b[i] = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
            cache.putBitmap("http://127.0.0.1/img/" + i, b[i]);
        }
        assertSame(b[0], cache.getBitmap("http://127.0.0.1/img/0")); // 0 is now the most recent
        b[4] = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
        cache.putBitmap("http://127.0.0.1/img/4", b[4]);

        assertSame(b[0], cache.getBitmap("http://127.0.0.1/img/0"));
        assertSame(b[4], cache.getBitmap("http://127.0.0.1/img/4"));
        Bitmap fromDisk = cache.getBitmap("http://127.0.0.1/img/1");
        assertNotNull("evicted bitmap read back from disk", fromDisk);
        assertNotSame(b[1], fromDisk);
        assertEquals(128, fromDisk.getWidth());
        // Read back into memory, it pushed out the next least recent one (2) and stays there.
        assertSame(fromDisk, cache.getBitmap("http://127.0.0.1/img/1"));
        assertSame(b[3], cache.getBitmap("http://127.0.0.1/img/3"));
        assertNotSame(b[2], cache.getBitmap("http://127.0.0.1/img/2"));
        assertNull(cache.getBitmap("http://127.0.0.1/img/never"));
        cache.close();
    }
}
