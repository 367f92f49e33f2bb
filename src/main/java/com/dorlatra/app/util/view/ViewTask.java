/*
 * Base for tasks that load something into a View; a ViewTag stored as the view's tag records which
 * load id last ran on it. execute installs that tag if needed, writes this task's id, then calls
 * startLoad. The subclass must later call deliver. deliver calls applyLatestResult and onRebind
 * while the tag still holds this id, or applyResult and onBind once another task has overwritten
 * it. An optional listener also receives onReset from onBeforeLoad.
 */
package com.dorlatra.app.util.view;

import android.view.View;

import com.google.common.base.Optional;

/**
 * Base class for {@link View}-based loading tasks.
 **/
public abstract class ViewTask {

     private final View view;
     private final int loadId;
     private Optional listener = Optional.absent();


     public ViewTask(View view) {
          // Tasks built without an id all share -1, so they always match one another and take the
          // latest-result path.
          this(view, -1);
     }


     public ViewTask(View view, int loadId) {
          this.view = view;
          this.loadId = loadId;
     }

     /**
      * Performs the actual loading logic, then {@link #deliver(Object) <b>must</b>&nbsp;be&nbsp;called
      * with the result of the loading task}.
      *
      * @param params The task's parameters.
      */
     protected abstract void startLoad(Object[] params);


     protected abstract void applyResult(View view, Object result);


     protected abstract void applyLatestResult(View view, Object result);


     /**
      * Executes the task.
      *
      * @param params The task's parameters.
      * @see #startLoad(Object[])
      */
     public final void execute(Object... params) {
          Object tag = view.getTag();
          // Any existing tag that is not a ViewTag is replaced and lost.
          if (tag == null || !(tag instanceof ViewTag)) {
               initTag(view);
          }

          ((ViewTag) view.getTag()).loadId = loadId;

          // The id is written before startLoad, so a deliver called synchronously inside startLoad
          // already sees it.
          startLoad(params);
     }


     protected void deliver(Object result) {
          // If task A (id 1) runs and then task B (id 2) runs on the same view, A's later result
          // finds 2 here and goes to applyResult. The tag must still be a ViewTag, or this cast
          // fails.
          if (((ViewTag) view.getTag()).loadId == loadId) {
               applyLatestResult(view, result);
               if (listener.isPresent()) {
                    ((ViewTaskListener) listener.get()).onRebind();
               }
          } else {
               applyResult(view, result);
               if (listener.isPresent()) {
                    ((ViewTaskListener) listener.get()).onBind();
               }
          }
     }


     /**
      * Overrides must leave a ViewTag as the tag, since execute casts it right after this call.
      */
     protected void initTag(View view) {
          view.setTag(new ViewTag());
     }


     protected void onBeforeLoad(View view) {
          if (listener.isPresent()) {
               ((ViewTaskListener) listener.get()).onReset();
          }
     }


     public View getView() {
          return view;
     }


     public void setListener(ViewTaskListener listener) {
          // Passing null removes the listener.
          this.listener = Optional.fromNullable(listener);
     }

}
