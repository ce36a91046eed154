// Stand-in for XPopup (com.lxj.xpopup, not served): the base of every popup. The popup is a full-screen view (the
// shade) holding a content container with the layout of getImplLayoutId(); show() puts it in a dialog window over
// the activity, animates it in and runs the hooks and callbacks; dismiss() animates it out and closes the window.
// It is a LifecycleOwner: created on its first show, resumed while shown, stopped when dismissed, destroyed with
// the activity or on dismiss when the Builder asked for it.
package com.lxj.xpopup.core;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    private enum Status { DISMISS, SHOWING, SHOW, DISMISSING }

    public PopupInfo popupInfo;
    /** The window the popup shows in; made on the first show. */
    public Dialog dialog;

    private Status status = Status.DISMISS;
    private boolean created;
    private FrameLayout popupContentView;
    private View popupImplView;
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private ValueAnimator shadowAnimator;
    private LifecycleOwner hostOwner;
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            finishNow();
            performDestroy();
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    // ---- what subclasses give ----

    /** The layout of the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the content sits in the shade, and how it is laid out (centred, as large as its layout asks). */
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
    }

    /** The animation used when the Builder names none. */
    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    /** Fixed width of the content in px, 0 = as its layout asks. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Fixed height of the content in px, 0 = as its layout asks. */
    protected int getPopupHeight() {
        return 0;
    }

    /** Largest width of the content in px, 0 = no limit. */
    protected int getMaxWidth() {
        return info().maxWidth;
    }

    /** Largest height of the content in px, 0 = no limit. */
    protected int getMaxHeight() {
        return info().maxHeight;
    }

    // ---- hooks ----

    /** Once, after the content is inflated (again after a destroy). */
    protected void onCreate() {
    }

    /** Each time the popup is shown, as its animation starts. */
    protected void onShow() {
    }

    /** Each time the popup's show animation has ended. */
    protected void doAfterShow() {
    }

    /** Each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    /** When the popup is destroyed (with its activity, or on dismiss if the Builder asked for it). */
    protected void onDestroy() {
    }

    // ---- state ----

    public View getPopupImplView() {
        return popupImplView;
    }

    public FrameLayout getPopupContentView() {
        return popupContentView;
    }

    /** True from show() until dismiss(). */
    public boolean isShow() {
        return status == Status.SHOWING || status == Status.SHOW;
    }

    /** True once dismissed (and before the first show). */
    public boolean isDismiss() {
        return status == Status.DISMISS;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    // ---- show / dismiss ----

    public BasePopupView show() {
        Activity activity = activityOf(getContext());
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || isShow()) return this;
        PopupInfo info = info();
        XPopupCallback callback = info.xPopupCallback;
        status = Status.SHOWING;
        if (callback != null) callback.beforeShow(this);
        if (dialog == null) dialog = new PopupDialog(activity, this);
        setupWindow(dialog.getWindow(), info);
        if (!created) {
            created = true;
            buildContent();
            if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
                lifecycleRegistry = new LifecycleRegistry(this);
            }
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (activity instanceof LifecycleOwner && hostOwner == null) {
                hostOwner = (LifecycleOwner) activity;
                hostOwner.getLifecycle().addObserver(hostObserver);
            }
            onCreate();
            if (callback != null) callback.onCreated(this);
        }
        dialog.show();
        requestFocus();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        if (callback != null) callback.onShow(this);
        animateIn(info);
        return this;
    }

    public void dismiss() {
        if (!isShow()) return;
        PopupInfo info = info();
        status = Status.DISMISSING;
        if (info.xPopupCallback != null) info.xPopupCallback.beforeDismiss(this);
        hideSoftInput();
        animateOut(info, this::afterDismiss);
    }

    private void afterDismiss() {
        if (status != Status.DISMISSING) return;
        status = Status.DISMISS;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        PopupInfo info = info();
        if (info.xPopupCallback != null) info.xPopupCallback.onDismiss(this);
        if (info.isDestroyOnDismiss) performDestroy();
    }

    /** Closes at once, without animation (the activity is going away). */
    private void finishNow() {
        if (isShow()) {
            status = Status.DISMISSING;
            afterDismiss();
        }
    }

    private void performDestroy() {
        if (!created) return;
        created = false;
        if (hostOwner != null) {
            hostOwner.getLifecycle().removeObserver(hostObserver);
            hostOwner = null;
        }
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroy();
        removeAllViews();
        popupContentView = null;
        popupImplView = null;
    }

    // ---- input ----

    /** The back key reached the popup's window. */
    void handleBackPressed() {
        if (!isShow()) return;
        PopupInfo info = info();
        if (info.xPopupCallback != null && info.xPopupCallback.onBackPressed(this)) return;
        if (info.dismissOnBackPressed) dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupContentView != null && isShow()) {
            Rect rect = new Rect();
            popupContentView.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                PopupInfo info = info();
                if (info.xPopupCallback != null) info.xPopupCallback.onClickOutside(this);
                if (info.dismissOnTouchOutside) dismiss();
            }
        }
        return true;
    }

    /** A drag moved the content by value px (used by popups that can be dragged). */
    protected void notifyDrag(int value, float percent, boolean upOrLeft) {
        PopupInfo info = info();
        if (info.xPopupCallback != null) info.xPopupCallback.onDrag(this, value, percent, upOrLeft);
    }

    private void openSoftInput() {
        EditText input = firstEditText(popupImplView);
        if (input == null) return;
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The window shrinks above the soft keyboard (moveUpToKeyboard): the difference is the keyboard's height.
        if (isShow() && oldh > 0 && w == oldw && info().xPopupCallback != null) {
            info().xPopupCallback.onKeyBoardStateChanged(this, Math.max(0, oldh - h));
        }
    }

    // ---- building and animating ----

    PopupInfo info() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        return popupInfo;
    }

    private void buildContent() {
        removeAllViews();
        popupContentView = new ContentFrame(getContext());
        if (getImplLayoutId() != 0) {
            popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContentView, false);
            popupContentView.addView(popupImplView);
        }
        addView(popupContentView, contentLayoutParams());
        onContentBuilt(popupContentView);
    }

    /** Lets a subclass attach behaviour (e.g. dragging) to the content container. */
    protected void onContentBuilt(FrameLayout contentView) {
    }

    private void setupWindow(Window window, PopupInfo info) {
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setSoftInputMode(info.moveUpToKeyboard
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (info.hasNavigationBar) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    private PopupAnimation animation(PopupInfo info) {
        return info.popupAnimation != null ? info.popupAnimation : defaultAnimation();
    }

    private void animateIn(PopupInfo info) {
        final View content = popupContentView;
        animateShadow(info, Color.TRANSPARENT, info.shadowBgColor);
        content.animate().cancel();
        if (animation(info) == PopupAnimation.TranslateFromBottom) {
            content.setAlpha(1f);
            content.setTranslationY(getResources().getDisplayMetrics().heightPixels);
            content.animate().translationY(0f);
        } else {
            content.setTranslationY(0f);
            content.setAlpha(0f);
            content.setScaleX(0.85f);
            content.setScaleY(0.85f);
            content.animate().alpha(1f).scaleX(1f).scaleY(1f);
        }
        content.animate().setDuration(info.animationDuration).withEndAction(() -> {
            if (status != Status.SHOWING) return;
            status = Status.SHOW;
            if (info.autoOpenSoftInput) openSoftInput();
            doAfterShow();
        }).start();
    }

    private void animateOut(PopupInfo info, Runnable end) {
        final View content = popupContentView;
        animateShadow(info, info.shadowBgColor, Color.TRANSPARENT);
        content.animate().cancel();
        if (animation(info) == PopupAnimation.TranslateFromBottom) {
            float distance = getHeight() > 0 ? getHeight() - content.getTop()
                    : getResources().getDisplayMetrics().heightPixels;
            content.animate().translationY(distance);
        } else {
            content.animate().alpha(0f).scaleX(0.85f).scaleY(0.85f);
        }
        content.animate().setDuration(info.animationDuration).withEndAction(end).start();
    }

    private void animateShadow(PopupInfo info, int from, int to) {
        if (shadowAnimator != null) shadowAnimator.cancel();
        shadowAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        shadowAnimator.setDuration(info.animationDuration);
        shadowAnimator.addUpdateListener(a -> setBackgroundColor((Integer) a.getAnimatedValue()));
        shadowAnimator.start();
    }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The content container: keeps the content within the popup's fixed and largest sizes. */
    private class ContentFrame extends FrameLayout {
        ContentFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            ViewGroup.LayoutParams lp = popupImplView != null ? popupImplView.getLayoutParams() : null;
            boolean matchWidth = lp != null && lp.width == ViewGroup.LayoutParams.MATCH_PARENT;
            boolean matchHeight = lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT;
            super.onMeasure(limit(widthMeasureSpec, getPopupWidth(), getMaxWidth(), matchWidth),
                    limit(heightMeasureSpec, getPopupHeight(), getMaxHeight(), matchHeight));
        }

        /** A fixed size wins; else the content is at most max px, and a match_parent layout fills that. */
        private int limit(int spec, int fixed, int max, boolean fill) {
            int size = MeasureSpec.getSize(spec);
            int mode = MeasureSpec.getMode(spec);
            if (fixed > 0) return MeasureSpec.makeMeasureSpec(fixed, MeasureSpec.EXACTLY);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return max > 0 ? MeasureSpec.makeMeasureSpec(max, fill ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST) : spec;
            }
            int bound = max > 0 ? Math.min(size, max) : size;
            return MeasureSpec.makeMeasureSpec(bound, fill || mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
    }

    /** The window of a popup: no title, no frame, the back key goes to the popup. */
    private static class PopupDialog extends Dialog {
        private final BasePopupView popup;

        PopupDialog(Activity activity, BasePopupView popup) {
            super(activity, android.R.style.Theme_Translucent_NoTitleBar);
            this.popup = popup;
            if (popup.getParent() instanceof ViewGroup) ((ViewGroup) popup.getParent()).removeView(popup);
            setContentView(popup, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void onBackPressed() {
            popup.handleBackPressed();
        }
    }
}
