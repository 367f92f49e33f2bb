/*
 * Pairs a cached value with its creation time; isExpired compares age against a limit, where -1
 * disables expiry.
 */
package com.dorlatra.app.fetch;

class CacheEntry {
     private final long timestampMillis;
     private final Object value;

     CacheEntry(Object value) {
          this.timestampMillis = System.currentTimeMillis();
          this.value = value;
     }

     Object getValue() {
          return value;
     }

     boolean isExpired(long maxAgeMillis) {
          // Age must strictly exceed the limit: with 5000, an entry exactly 5000 ms old is still
          // valid.
          return maxAgeMillis != -1 && System.currentTimeMillis() - timestampMillis > maxAgeMillis;
     }
}
