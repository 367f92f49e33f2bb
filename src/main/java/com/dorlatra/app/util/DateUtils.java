package com.dorlatra.app.util;

import java.io.File;
import java.util.Calendar;

/**
 * Calendar helpers in the device's local time zone, plus the size of a cache folder.
 */
public class DateUtils {

     /**
      * Local midnight at the start of the day that contains {@code timestamp}.
      */
     public static long startOfDay(long timestamp) {
          final Calendar calendar = Calendar.getInstance();
          calendar.setTimeInMillis(timestamp);
          calendar.set(Calendar.HOUR_OF_DAY, 0);
          calendar.set(Calendar.MINUTE, 0);
          calendar.set(Calendar.SECOND, 0);
          calendar.set(Calendar.MILLISECOND, 0);
          return calendar.getTimeInMillis();
     }

     /**
      * The last millisecond (23:59:59.999) of the day that contains {@code timestamp}: one
      * millisecond before the next local midnight, so a 23- or 25-hour day still ends at its own
      * midnight.
      */
     public static long endOfDay(long timestamp) {
          final Calendar calendar = Calendar.getInstance();
          calendar.setTimeInMillis(startOfDay(timestamp));
          calendar.add(Calendar.DATE, 1);
          return calendar.getTimeInMillis() - 1;
     }

     /**
      * Drops the minutes, seconds and milliseconds: the start of the hour that contains
      * {@code timestamp}. For example 14:37:12.250 gives 14:00:00.000 of the same day.
      */
     public static long truncateTime(long timestamp) {
          final Calendar calendar = Calendar.getInstance();
          calendar.setTimeInMillis(timestamp);
          calendar.set(Calendar.MINUTE, 0);
          calendar.set(Calendar.SECOND, 0);
          calendar.set(Calendar.MILLISECOND, 0);
          return calendar.getTimeInMillis();
     }

     /**
      * Total length in bytes of the files under {@code directory}, counting subfolders. A folder
      * that does not exist, or a null one, gives 0; a plain file gives its own length.
      */
     public static long directorySize(File directory) {
          if (directory == null || !directory.exists()) {
               return 0;
          }
          if (!directory.isDirectory()) {
               return directory.length();
          }
          long size = 0;
          final File[] files = directory.listFiles();
          if (files != null) {
               for (File file : files) {
                    size += file.isDirectory() ? directorySize(file) : file.length();
               }
          }
          return size;
     }
}
