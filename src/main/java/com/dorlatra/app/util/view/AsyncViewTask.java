package com.dorlatra.app.util.view;

import android.view.View;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

/**
 * Base class for {@link View}-based asynchronous loading tasks.
 *
 * @see #load(Object[], SettableFuture)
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
      * @see SettableFuture
      */
     protected abstract void load(Object[] params, SettableFuture future);

     @Override
     protected void startLoad(Object[] params) {
          SettableFuture future = SettableFuture.create();
          Futures.addCallback(future, new TaskCallback(this), MoreExecutors.directExecutor());
          load(params, future);
     }

}
