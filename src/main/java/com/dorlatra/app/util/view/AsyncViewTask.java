package com.dorlatra.app.util.view;

import android.view.View;

import com.google.b.g.a.g;
import com.google.b.g.a.r;

/**
 * Base class for {@link View}-based asynchronous loading tasks.
 *
 * @see #load(Object[], r)
 */
public abstract class AsyncViewTask extends ViewTask {

     public AsyncViewTask(View view) {
          super(view);
     }


     public AsyncViewTask(View view, int loadId) {
          super(view, loadId);
     }

     /**
      * Performs the actual loading logic. Once {@code future} succeeds, its value is passed to
      * {@link #deliver(Object)}; if it fails, {@link #onBeforeLoad(View)} is called instead.
      *
      * @param params The task's parameters.
      * @param future The future to set with the result of the loading task.
      * @see r
      */
     protected abstract void load(Object[] params, r future);

     @Override
     protected void startLoad(Object[] params) {
          r future = r.c();
          g.a(future, new TaskCallback(this));
          load(params, future);
     }

}
