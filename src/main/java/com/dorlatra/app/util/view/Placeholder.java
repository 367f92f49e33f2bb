/*
 * Declares an empty package-private class with no members.
 */
package com.dorlatra.app.util.view;

class Placeholder {
}
