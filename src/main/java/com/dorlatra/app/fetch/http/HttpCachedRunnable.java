package com.dorlatra.app.fetch.http;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class HttpCachedRunnable
        implements Runnable {

     final HttpCachedFetcher owner;
     final Optional url;
     final SettableFuture future;

     HttpCachedRunnable(HttpCachedFetcher owner, Optional url, SettableFuture future) {
          this.owner = owner;
          this.url = url;
          this.future = future;
     }

     @Override
     public void run() {
          try {
               URL url = owner.buildUrl(this.url);
               HttpURLConnection connection = (HttpURLConnection) url.openConnection();
               try {
                    owner.configureConnection(connection, this.url);
                    int responseCode = connection.getResponseCode();
                    if (responseCode == 200) {
                         owner.readResponse(connection, this.url, future);
                    } else {
                         future.setException(new Exception("Unexpected HTTP response code: " + responseCode));
                    }
               } finally {
                    connection.disconnect();
               }
          } catch (IOException e) {
               future.setException(e);
          }
     }
}
