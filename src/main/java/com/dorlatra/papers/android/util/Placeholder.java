/*
 * Empty package-private class with no members or behaviour.
 */
package com.dorlatra.papers.android.util;

class Placeholder {
}
