/*
 * Two static network helpers: one builds a favicon-service URL for a page's host, the other checks
 * whether the device reports an active network.
 */
package com.dorlatra.app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.common.base.Optional;
import com.google.common.net.UrlEscapers;

import java.net.MalformedURLException;
import java.net.URL;

public class NetworkUtils {

     public static Optional faviconUrl(String pageUrl) {
          try {
               return Optional.of("http://www.google.com/s2/favicons?domain=" + UrlEscapers.urlFormParameterEscaper().escape(new URL(pageUrl).getHost()));
          } catch (MalformedURLException e) {
               return Optional.absent();
          }
     }

     public static boolean isNetworkAvailable(Context context) {
          ConnectivityManager connectivityManager
                  = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
          NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
          // With no active network, the info is null and counts as unavailable; a network that is
          // still connecting counts as available.
          return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
     }

}
