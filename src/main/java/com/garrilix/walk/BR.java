package com.garrilix.walk;

/**
 * The binding-variable ids of the app (hand-written in place of the generated BR). One numbering
 * for all modules: the order of the first-commit mappers' InnerBrLookup, then the names they lack.
 */
public class BR {
  public static final int _all = 0;
  public static final int all = _all;
  public static final int callback = 1;
  public static final int click = 2;
  public static final int controller = 3;
  public static final int data = 4;
  public static final int dateBean = 5;
  public static final int errorDes = 6;
  public static final int errorDescription = 7;
  public static final int headUrl = 8;
  public static final int index = 9;
  public static final int isOpen = 10;
  public static final int isTransparent = 11;
  public static final int item = 12;
  public static final int mBtnType = 13;
  public static final int mIsTransparent = 14;
  public static final int mResource = 15;
  public static final int mSeeVideo = 16;
  public static final int mWatchVideo = 17;
  public static final int mWithdrawWay = 18;
  public static final int resource = 19;
  public static final int seeVideo = 20;
  public static final int type = 21;
  public static final int userRankBean = 22;
  public static final int vm = 23;
  public static final int withdrawWay = 24;
  public static final int clickHandler = 25;
  public static final int handler = 26;
  public static final int viewModel = 27;
}
