// Stand-in for XPopup (com.lxj.xpopup, not served): a popup whose content sits in the middle of the screen, at
// most 80% of the screen's width unless the Builder or the subclass gives another largest width.
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        int max = super.getMaxWidth();
        return max > 0 ? max : (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}
