package com.dorlatra.app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.b.a.aa;
import com.google.b.e.b;

import java.net.MalformedURLException;
import java.net.URL;

public class NetworkUtils {

     public static aa faviconUrl(String pageUrl) {
          try {
               return aa.b("http://www.google.com/s2/favicons?domain=" + b.a().a(new URL(pageUrl).getHost()));
          } catch (MalformedURLException e) {
               return aa.e();
          }
     }

     public static boolean isNetworkAvailable(Context context) {
          ConnectivityManager connectivityManager
                  = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
          NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
          return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
     }

}
