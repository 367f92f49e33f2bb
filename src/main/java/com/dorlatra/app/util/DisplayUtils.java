/*
 * Converts dip to pixels: at density 2.0, 10 dip gives 20 px.
 */
package com.dorlatra.app.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DisplayUtils {

     public static float dipToPx(DisplayMetrics metrics, float dip) {
          return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
     }
}
