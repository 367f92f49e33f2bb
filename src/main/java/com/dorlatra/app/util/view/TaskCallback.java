/*
 * Routes an AsyncViewTask's future: success goes to deliver, and failure calls onBeforeLoad on the
 * task's view.
 */
package com.dorlatra.app.util.view;

import com.google.common.util.concurrent.FutureCallback;

class TaskCallback implements FutureCallback {

     final AsyncViewTask task;

     TaskCallback(AsyncViewTask task) {
          this.task = task;
     }

     @Override
     public void onSuccess(Object result) {
          task.deliver(result);
     }

     @Override
     public void onFailure(Throwable t) {
          task.onBeforeLoad(task.getView());
     }
}
