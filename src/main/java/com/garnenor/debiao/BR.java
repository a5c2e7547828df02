/*
 * Holds the bindable-property id constants; only _all, value 0, exists.
 */
package com.garnenor.debiao;

public class BR {
      public static final int _all = 0;
}
