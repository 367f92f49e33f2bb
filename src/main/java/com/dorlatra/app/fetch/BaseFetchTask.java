package com.dorlatra.app.fetch;

import com.google.b.a.aa;
import com.google.b.g.a.o;
import com.google.b.g.a.r;

public abstract class BaseFetchTask implements Runnable {

     private final r future = r.c();
     private int timeoutMillis = 120000;
     private final aa input;

     public BaseFetchTask(Object input) {
          this.input = aa.c(input);
     }

     protected abstract aa createWork(aa input, r future);

     public int getTimeoutMillis() {
          return timeoutMillis;
     }

     public aa getInput() {
          return this.input;
     }

     public o getFuture() {
          return  this.future;
     }
}
