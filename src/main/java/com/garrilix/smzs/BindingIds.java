package com.garrilix.smzs;

/** The smzs module's binding-variable ids: the app's numbering ({@link com.garrilix.walk.BR}). */
public class BindingIds {
  public static final int all = com.garrilix.walk.BR.all;
  public static final int click = com.garrilix.walk.BR.click;
  public static final int item = com.garrilix.walk.BR.item;
  public static final int vm = com.garrilix.walk.BR.vm;
}
