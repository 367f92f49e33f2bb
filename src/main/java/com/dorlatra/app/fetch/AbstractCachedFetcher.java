package com.dorlatra.app.fetch;

import android.support.v4.f.f;
import android.util.Log;

import com.google.b.a.aa;
import com.google.b.a.s;
import com.google.b.d.g;
import com.google.b.d.h;
import com.google.b.g.a.r;

public abstract class AbstractCachedFetcher extends BaseFetchTask {

     public static int cacheSize = 40;

     private static final f cache
             = new f(cacheSize);

     public AbstractCachedFetcher(Object input) {
          super(input);
     }

     protected abstract String getCacheNamespace();

     protected abstract String getCacheSource();

     private static Long cacheKey(String namespace, String source) {
          g hasher = h.a().a();
          hasher.a(namespace, s.c);
          hasher.b(((String) aa.c(source).a("")).getBytes());
          return hasher.a().c();
     }

     protected abstract void deliver(Object work);

     @Override
     public void run() {
          r future = (r) getFuture();
          aa maybeWork = createWork(getInput(), future);

          if (maybeWork.b()) {
               aa cached = loadFromCache();
               if (cached.b()) {
                    future.a(cached.c());
               } else {
                    com.google.b.g.a.g.a(future, new CacheStoreCallback(this));
                    deliver(maybeWork.c());
               }
          }
     }

     void storeInCache(String namespace, String source, Object result) {
          Long key = cacheKey(namespace, source);
          if (key != null) {
               cache.a(key, new CacheEntry(result));
          }
     }

     protected long getMaxAgeMillis() {
          return -1;
     }

     private aa loadFromCache() {
          Long key = cacheKey(getCacheNamespace(), getCacheSource());
          if (key != null) {
               CacheEntry entry = (CacheEntry) cache.a(key);
               if (entry != null) {
                    if (entry.isExpired(getMaxAgeMillis())) {
                         cache.b(key);
                    } else {
                         Log.d("AbstractCachedFetcher", "Cache hit - " + getCacheNamespace());
                         return aa.b(entry.getValue());
                    }
               }
          }
          return aa.e();
     }
}
