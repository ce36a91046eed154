// Stand-in for XPopup (com.lxj.xpopup, not served): the callback a Builder hands to its popup.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** Once, after the popup's content is built and its onCreate() ran. */
    void onCreated(BasePopupView popupView);

    /** Each time, before the popup is shown. */
    void beforeShow(BasePopupView popupView);

    /** Each time the popup is shown. */
    void onShow(BasePopupView popupView);

    /** Before the popup's dismiss animation starts. */
    void beforeDismiss(BasePopupView popupView);

    /** After the popup is dismissed. */
    void onDismiss(BasePopupView popupView);

    /** The back key was pressed while the popup showed; true consumes it (the popup stays). */
    boolean onBackPressed(BasePopupView popupView);

    /** The soft keyboard's height changed while the popup showed (0 = hidden). */
    void onKeyBoardStateChanged(BasePopupView popupView, int height);

    /** A draggable popup moved: its offset in px, the fraction of its height and the direction. */
    void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);

    /** The shade around the popup's content was tapped. */
    void onClickOutside(BasePopupView popupView);
}
