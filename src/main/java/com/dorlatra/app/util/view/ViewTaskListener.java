package com.dorlatra.app.util.view;

/**
 * A listener for {@link ViewTask}s.
 */
public interface ViewTaskListener {
     /**
      * Called from {@link ViewTask#onBeforeLoad}.
      */
     void onReset();

     /**
      * Called after the result has been applied through {@link ViewTask#applyResult}, when the
      * view's tag no longer carries the task's load id.
      */
     void onBind();

     /**
      * Called after the result has been applied through {@link ViewTask#applyLatestResult}, when
      * the view's tag still carries the task's load id.
      */
     void onRebind();
}
