package com.dorlatra.imageloader;

import com.a.a.a.t;
import com.a.a.a.u;
import com.a.a.ac;
import com.google.b.a.aa;

class ImageLoadCallback implements u {
    final PreDrawListener owner;

    ImageLoadCallback(PreDrawListener pdl) {
        owner = pdl;
    }

    /**
     * An empty immediate result is not a failure; only an empty non-immediate result reports an
     * error.
     */
    @Override
    public void a(t result, boolean isImmediate) {
        aa bitmap = aa.c(result.a());
        if (bitmap.b()){
            owner.callback.a(bitmap.c());
        }
        else if (!isImmediate) {
            owner.callback.a(new Exception("Bitmap not present"));
        }
    }

    /**
     * The error detail is not passed on to the callback.
     */
    @Override
    public void a(ac error) {
        owner.callback.a(new Exception("Bitmap loading error"));
    }
}
