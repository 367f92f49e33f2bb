/*
 * On success, stores the result in the shared cache under the fetcher's current namespace and
 * source; failed futures store nothing.
 */
package com.dorlatra.app.fetch;

import com.google.common.util.concurrent.FutureCallback;

class CacheStoreCallback implements FutureCallback {
     final AbstractCachedFetcher fetcher;


     CacheStoreCallback(AbstractCachedFetcher fetcher) {
          this.fetcher = fetcher;
     }


     @Override
     public void onSuccess(Object result) {
          fetcher.storeInCache(fetcher.getCacheNamespace(), fetcher.getCacheSource(), result);
     }

     @Override
     public void onFailure(Throwable t) {}
}
