package unnamed;

import com.lxj.xpopup.interfaces.XPopupCallback;

/** A popup's lifecycle callback (XPopup's), under the name the dialogs use. */
public interface PopupCallback extends XPopupCallback {
}
