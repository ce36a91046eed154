// Stand-in for XPopup (com.lxj.xpopup, not served): a popup whose content sits at the bottom of the screen and
// slides up; with enableDrag it can be dragged down, and closes when dragged past a third of its height.
package com.lxj.xpopup.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupAnimation;

public class BottomPopupView extends BasePopupView {

    private float downY;

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.TranslateFromBottom;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onContentBuilt(FrameLayout contentView) {
        // Touches that no child of the content takes drag it (when the Builder enabled dragging).
        contentView.setOnTouchListener((v, event) -> {
            if (!info().enableDrag || !isShow()) return false;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    float offset = Math.max(0f, event.getRawY() - downY);
                    v.setTranslationY(offset);
                    notifyDrag((int) offset, v.getHeight() > 0 ? offset / v.getHeight() : 0f, false);
                    return true;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (v.getTranslationY() > v.getHeight() / 3f) {
                        dismiss();
                    } else {
                        v.animate().translationY(0f).setDuration(info().animationDuration).start();
                    }
                    return true;
                default:
                    return false;
            }
        });
    }
}
