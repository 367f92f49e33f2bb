package com.dorlatra.app.util.view;

import com.google.b.g.a.f;

class TaskCallback implements f {

     final AsyncViewTask task;

     TaskCallback(AsyncViewTask task) {
          this.task = task;
     }

     @Override
     public void a(Object result) {
          task.deliver(result);
     }

     @Override
     public void a(Throwable t) {
          task.onBeforeLoad(task.getView());
     }
}
