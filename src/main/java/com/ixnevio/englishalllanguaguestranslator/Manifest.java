/*
 * Holds the name of the app's C2D_MESSAGE permission as a constant.
 */
package com.ixnevio.englishalllanguaguestranslator;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE="com.ixnevio.englishalllanguaguestranslator.ivoicetranslation.permission.C2D_MESSAGE";
  }
}
