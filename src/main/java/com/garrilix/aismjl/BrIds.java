/*
 * Integer ids for bindable variables; each value keys the same name in the mapper's id-to-name
 * table.
 */
package com.garrilix.aismjl;

public class BrIds {
  public static final int click = 2;

  public static final int vm = 23;

  public static final int mResource = 15;

  public static final int all = 0;

  public static final int callback = 1;

  public static final int item = 12;

  public static final int headUrl = 8;
}
