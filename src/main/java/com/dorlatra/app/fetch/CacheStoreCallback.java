package com.dorlatra.app.fetch;

import com.google.b.g.a.f;

class CacheStoreCallback implements f {
     final AbstractCachedFetcher fetcher;


     CacheStoreCallback(AbstractCachedFetcher fetcher) {
          this.fetcher = fetcher;
     }


     @Override
     public void a(Object result) {
          fetcher.storeInCache(fetcher.getCacheNamespace(), fetcher.getCacheSource(), result);
     }

     @Override
     public void a(Throwable t) {}
}
