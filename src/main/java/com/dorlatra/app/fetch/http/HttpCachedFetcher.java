/*
 * Plugs HTTP into the cached fetcher. createWork wraps the task in an HttpCachedRunnable; on a
 * cache miss, deliver passes it to execute, which by default runs it on the calling thread. The
 * runnable calls back into buildUrl, configureConnection and readResponse, and readResponse gets
 * the future to set. Only a value that succeeds the future reaches the cache.
 */
package com.dorlatra.app.fetch.http;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.app.fetch.AbstractCachedFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public abstract class HttpCachedFetcher extends AbstractCachedFetcher {

     private int readTimeoutMillis = 60000;
     private boolean gzipEnabled = true;

     public HttpCachedFetcher(Object input) {
          super(input);
     }

     protected abstract URL buildUrl(Optional input)
          throws MalformedURLException;

     /**
      * By default the request blocks the thread that called run; subclasses can override this to
      * run the work elsewhere.
      */
     protected void execute(Runnable work) {
          work.run();
     }

     @Override
     protected void deliver(Object work) {
          // deliver only receives what createWork returned, which here is always a Runnable.
          execute((Runnable) work);
     }

     protected InputStream openResponseStream(HttpURLConnection connection)
             throws IOException {
          // Decompresses only when the server reports gzip encoding; any other encoding is
          // returned as sent.
          if ("gzip".equals(connection.getContentEncoding())) {
               return new GZIPInputStream(connection.getInputStream());
          } else {
               return connection.getInputStream();
          }
     }

     protected void configureConnection(HttpURLConnection connection, Optional input)
             throws IOException {
          // The connect timeout comes from the base task (120000 ms); the read timeout is 60000
          // ms.
          connection.setConnectTimeout(getTimeoutMillis());
          connection.setReadTimeout(getReadTimeoutMillis());
          if (isGzipEnabled()) {
               // Because gzip is requested explicitly, read the body through openResponseStream so
               // a gzip reply gets decompressed.
               connection.setRequestProperty("Accept-Encoding", "gzip");
          }
     }

     public boolean isGzipEnabled() {
          return gzipEnabled;
     }

     protected abstract void readResponse(HttpURLConnection connection, Optional input, SettableFuture future)
             throws IOException;

     public int getReadTimeoutMillis() {
          return readTimeoutMillis;
     }

     @Override
        protected Optional createWork(Optional input, SettableFuture future) {
        return Optional.of(new HttpCachedRunnable(this, input, future));
     }
}
