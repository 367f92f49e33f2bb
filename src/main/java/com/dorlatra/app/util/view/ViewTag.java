package com.dorlatra.app.util.view;

/**
 * Stored as a view's tag to remember the load id of the last task executed on it.
 */
class ViewTag {

     int loadId;

}
