// Stand-in for XPopup (com.lxj.xpopup, not served): XPopup.Builder collects a popup's options and hands them to
// the popup view (asCustom); the popup then shows itself in a window over the activity.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        public Builder(Context context) {
        }

        /** Whether the back key closes the popup (default true). */
        public Builder dismissOnBackPressed(boolean value) {
            popupInfo.dismissOnBackPressed = value;
            return this;
        }

        /** Whether a tap on the shade outside the content closes the popup (default true). */
        public Builder dismissOnTouchOutside(boolean value) {
            popupInfo.dismissOnTouchOutside = value;
            return this;
        }

        /** Whether the screen has a navigation bar: without one the popup's window reaches the screen's bottom. */
        public Builder hasNavigationBar(boolean value) {
            popupInfo.hasNavigationBar = value;
            return this;
        }

        /** Largest width of the popup's content, in px (0 = the popup's own getMaxWidth()). */
        public Builder maxWidth(int maxWidth) {
            popupInfo.maxWidth = maxWidth;
            return this;
        }

        /** Largest height of the popup's content, in px (0 = the popup's own getMaxHeight()). */
        public Builder maxHeight(int maxHeight) {
            popupInfo.maxHeight = maxHeight;
            return this;
        }

        /** Colour of the shade behind the popup's content. */
        public Builder shadowBgColor(int color) {
            popupInfo.shadowBgColor = color;
            return this;
        }

        public Builder popupAnimation(PopupAnimation popupAnimation) {
            popupInfo.popupAnimation = popupAnimation;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        /** Whether a bottom popup can be dragged down to close it. */
        public Builder enableDrag(boolean value) {
            popupInfo.enableDrag = value;
            return this;
        }

        /** Whether the popup focuses its first input field and opens the soft keyboard when shown. */
        public Builder autoOpenSoftInput(boolean value) {
            popupInfo.autoOpenSoftInput = value;
            return this;
        }

        /** Whether the popup's window shrinks above the soft keyboard (default true). */
        public Builder moveUpToKeyboard(boolean value) {
            popupInfo.moveUpToKeyboard = value;
            return this;
        }

        /** Whether the popup is destroyed (its content rebuilt on the next show) when it is dismissed. */
        public Builder isDestroyOnDismiss(boolean value) {
            popupInfo.isDestroyOnDismiss = value;
            return this;
        }

        /** Gives the options to the popup view and returns it (shown by its show()). */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
