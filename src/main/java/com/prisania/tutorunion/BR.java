package com.prisania.tutorunion;

/**
 * Can be used to uniquely identify a binding variable.
 * This class is generated. Do not modify!
 */
public class BR {
  /**
   * Id 0 tells a binding that every variable changed at once.
   */
  public static final int _all = 0;

  public static final int viewModel = 1;
}
