// Stand-in for XPopup (com.lxj.xpopup, not served): the entry animations a popup can use.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /** Scales up from 85% and fades in; the default of centre popups. */
    ScaleAlphaFromCenter,
    /** Slides up from below the screen; the default of bottom popups. */
    TranslateFromBottom
}
