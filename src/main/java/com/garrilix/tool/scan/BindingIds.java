/*
 * Integer binding-variable ids; the lowercase fields alias the uppercase ones, and viewModel
 * reuses the walk module's BR value.
 */
package com.garrilix.tool.scan;

public class BindingIds {
    public static final int DATA = 4;
    public static final int ALL = 0;
    public static final int CLICK = 2;
    public static final int ID_23 = 23;
    public static final int _all = ALL;
    public static final int all = ALL;
    public static final int click = CLICK;
    public static final int viewModel = com.garrilix.walk.BR.viewModel;
}
