// Stand-in for XPopup (com.lxj.xpopup, not served): the options an XPopup.Builder collects for a popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasNavigationBar = true;
    public boolean isDestroyOnDismiss = false;
    public boolean enableDrag = false;
    public boolean autoOpenSoftInput = false;
    public boolean moveUpToKeyboard = true;
    public int maxWidth;
    public int maxHeight;
    public int shadowBgColor = 0x7F000000;
    public int animationDuration = 250;
    public PopupAnimation popupAnimation;
    public XPopupCallback xPopupCallback;
}
