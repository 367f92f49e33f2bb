/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorlatra.papers.android.db;

public class UnusedStub {
}
