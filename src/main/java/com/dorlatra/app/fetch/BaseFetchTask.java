/*
 * Holds the state shared by fetch tasks: the input wrapped in an Optional (absent when constructed
 * with null), a SettableFuture made with the task, and a 120000 ms timeout that the HTTP
 * subclasses use as the connect timeout. Subclasses turn input and future into a unit of work
 * through createWork.
 */
package com.dorlatra.app.fetch;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public abstract class BaseFetchTask implements Runnable {

     private final SettableFuture future = SettableFuture.create();
     private int timeoutMillis = 120000;
     private final Optional input;

     public BaseFetchTask(Object input) {
          this.input = Optional.fromNullable(input);
     }

     protected abstract Optional createWork(Optional input, SettableFuture future);

     public int getTimeoutMillis() {
          return timeoutMillis;
     }

     public Optional getInput() {
          return this.input;
     }

     public ListenableFuture getFuture() {
          return  this.future;
     }
}
