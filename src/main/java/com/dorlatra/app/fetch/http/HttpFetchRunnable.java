package com.dorlatra.app.fetch.http;

import com.google.b.a.aa;
import com.google.b.g.a.r;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class HttpFetchRunnable
        implements Runnable {

     final HttpFetchTask owner;
     final aa url;
     final r future;

     HttpFetchRunnable(HttpFetchTask owner, aa url, r future) {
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
                         future.a(new Exception("Unexpected HTTP response code: " + responseCode));
                    }
               } finally {
                    connection.disconnect();
               }
          } catch (IOException e) {
               future.a(e);
          }
     }
}
