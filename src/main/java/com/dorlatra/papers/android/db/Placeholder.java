/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dorlatra.papers.android.db;

class Placeholder {

}
