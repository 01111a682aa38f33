/*
 * Integer ids of layout binding variables, as passed to setVariable.
 */
package com.dranerio.common;

public class BR {
  public static final int _all = 0;

  public static final int m = 1;

  public static final int viewModel = 2;
}
