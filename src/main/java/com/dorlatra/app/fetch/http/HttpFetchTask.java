package com.dorlatra.app.fetch.http;

import com.google.b.a.aa;
import com.google.b.g.a.r;
import com.dorlatra.app.fetch.BaseFetchTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public abstract class HttpFetchTask extends BaseFetchTask {

     private int readTimeoutMillis = 60000;
     private boolean gzipEnabled = true;

     public HttpFetchTask(Object input) {
          super(input);
     }

     protected abstract URL buildUrl(aa input)
             throws MalformedURLException;

     protected InputStream openResponseStream(HttpURLConnection connection)
             throws IOException {
          if ("gzip".equals(connection.getContentEncoding())) {
               return new GZIPInputStream(connection.getInputStream());
          } else {
               return connection.getInputStream();
          }
     }

     protected void configureConnection(HttpURLConnection connection, aa input)
             throws IOException {
          connection.setConnectTimeout(getTimeoutMillis());
          connection.setReadTimeout(getReadTimeoutMillis());
          if (isGzipEnabled()) {
               connection.setRequestProperty("Accept-Encoding", "gzip");
          }
     }

     public boolean isGzipEnabled() {
          return gzipEnabled;
     }

     public int getReadTimeoutMillis() {
          return readTimeoutMillis;
     }

     protected abstract void readResponse(HttpURLConnection connection, aa input, r future)
             throws IOException;

     @Override
     public void run() {
          aa maybeWork = createWork(getInput(), (r) getFuture());
          if (maybeWork.b()) {
               ((Runnable) maybeWork.c()).run();
          }
     }

     @Override
     protected aa createWork(aa input, r future) {
          return aa.b(new HttpFetchRunnable(this, input, future));
     }
}
