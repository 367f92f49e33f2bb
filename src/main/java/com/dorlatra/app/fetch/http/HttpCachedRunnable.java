/*
 * Performs one HTTP exchange for an HttpCachedFetcher and reports the outcome through the given
 * future. A 200 response goes to the owner's readResponse; any other status fails the future with
 * the code in the message.
 */
package com.dorlatra.app.fetch.http;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class HttpCachedRunnable
        implements Runnable {

     final HttpCachedFetcher owner;
     final Optional input;
     final SettableFuture future;

     HttpCachedRunnable(HttpCachedFetcher owner, Optional input, SettableFuture future) {
          this.owner = owner;
          this.input = input;
          this.future = future;
     }

     @Override
     public void run() {
          try {
               URL url = owner.buildUrl(input);
               HttpURLConnection connection = (HttpURLConnection) url.openConnection();
               try {
                    owner.configureConnection(connection, input);
                    int responseCode = connection.getResponseCode();
                    // Only exactly 200 counts: a 204 or 304, for example, fails the future.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                         owner.readResponse(connection, input, future);
                    } else {
                         future.setException(new Exception("Unexpected HTTP response code: " + responseCode));
                    }
               } finally {
                    // Runs even when readResponse or getResponseCode throws, so the connection is
                    // always released.
                    connection.disconnect();
               }
          } catch (IOException e) {
               future.setException(e);
          }
     }
}
