/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dorlatra.papers.android.activity;

class EmptyNewsHelper {

}
