/*
 * Puts an in-memory result cache in front of a fetch task. run asks the subclass for a unit of
 * work; if there is one, it looks up a cached value keyed by a murmur3 hash of the namespace and
 * source. A live hit completes the future at once and the work is never delivered. A miss
 * registers a CacheStoreCallback on the future before handing the work to deliver, so a value that
 * later succeeds the future gets stored. The LRU cache is static, so all subclass instances share
 * its 40 entries.
 */
package com.dorlatra.app.fetch;

import android.support.v4.util.LruCache;
import android.util.Log;

import com.google.common.base.Charsets;
import com.google.common.base.Optional;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

public abstract class AbstractCachedFetcher extends BaseFetchTask {

     /**
      * Read only once, when the class builds the static cache, so assigning it afterwards does not
      * resize the cache.
      */
     public static int cacheSize = 40;

     private static final LruCache cache
             = new LruCache(cacheSize);

     public AbstractCachedFetcher(Object input) {
          super(input);
     }

     protected abstract String getCacheNamespace();

     protected abstract String getCacheSource();

     private static Long cacheKey(String namespace, String source) {
          Hasher hasher = Hashing.murmur3_128().newHasher();
          hasher.putString(namespace, Charsets.UTF_8);
          // A null source hashes as the empty string, so null and "" give the same key.
          hasher.putBytes(Optional.fromNullable(source).or("").getBytes());
          // Keeps the first 8 bytes of the 128-bit hash as the key.
          return hasher.hash().asLong();
     }

     protected abstract void deliver(Object work);

     @Override
     public void run() {
          SettableFuture future = (SettableFuture) getFuture();
          Optional maybeWork = createWork(getInput(), future);

          // When createWork returns absent, nothing runs and the future is not touched here.
          if (maybeWork.isPresent()) {
               Optional cached = loadFromCache();
               if (cached.isPresent()) {
                    future.set(cached.get());
               } else {
                    // With the direct executor, the store runs on whichever thread completes the
                    // future, using the namespace and source read at that moment.
                    Futures.addCallback(future, new CacheStoreCallback(this), MoreExecutors.directExecutor());
                    deliver(maybeWork.get());
               }
          }
     }

     void storeInCache(String namespace, String source, Object result) {
          Long key = cacheKey(namespace, source);
          if (key != null) {
               cache.put(key, new CacheEntry(result));
          }
     }

     /**
      * -1 tells CacheEntry.isExpired that entries never expire.
      */
     protected long getMaxAgeMillis() {
          return -1;
     }

     private Optional loadFromCache() {
          Long key = cacheKey(getCacheNamespace(), getCacheSource());
          if (key != null) {
               CacheEntry entry = (CacheEntry) cache.get(key);
               if (entry != null) {
                    if (entry.isExpired(getMaxAgeMillis())) {
                         // Dropping the stale entry makes this a miss, so the work is delivered
                         // and fetched again.
                         cache.remove(key);
                    } else {
                         Log.d("AbstractCachedFetcher", "Cache hit - " + getCacheNamespace());
                         return Optional.of(entry.getValue());
                    }
               }
          }
          return Optional.absent();
     }
}
