package com.garrilix.tool.scan;

/** The scan tool module's binding-variable ids: the app's numbering ({@link com.garrilix.walk.BR}). */
public class BR {
  public static final int _all = com.garrilix.walk.BR._all;
  public static final int all = com.garrilix.walk.BR.all;
  public static final int click = com.garrilix.walk.BR.click;
  public static final int data = com.garrilix.walk.BR.data;
  public static final int handler = com.garrilix.walk.BR.handler;
  public static final int viewModel = com.garrilix.walk.BR.viewModel;
}
