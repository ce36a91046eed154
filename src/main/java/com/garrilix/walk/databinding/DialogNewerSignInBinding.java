/*
 * Wires the new-user sign-in dialog without binding expressions: executeBindings is empty, and
 * each setter applies its value to the views inside the call. Five views are found by id in the
 * constructor. setClickHandler sets four listeners from one handler, looking up the close and
 * rules views on every call. setNewerSignDay toggles tvSignDay.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.jxjb.ui.dialog.NewerSignInDialog;
import com.garrilix.walk.R;

/**
 * Binding of dialog_newer_sign_in (written by hand): the views by id; the click handler is wired to the sign, close
 * and rules views, and the day of the button's video shown, as soon as they are set.
 */
public class DialogNewerSignInBinding extends ViewDataBinding {
    public final RecyclerView rvSingInList;
    public final TextView tvTitle;
    public final TextView tvBtn;
    public final ImageView ivBtn;
    public final TextView tvSignDay;
    /**
     * Kept only for getClickHandler; the listeners capture the handler themselves.
     */
    private NewerSignInDialog.ClickHandler clickHandler;
    /**
     * Boxed, so null means never set.
     */
    private Integer newerSignDay;

    public DialogNewerSignInBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        rvSingInList = root.findViewById(R.id.rvSingInList);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvBtn = root.findViewById(R.id.tvBtn);
        ivBtn = root.findViewById(R.id.ivBtn);
        tvSignDay = root.findViewById(R.id.tvSignDay);
        setRootTag(root);
    }

    public NewerSignInDialog.ClickHandler getClickHandler() {
        return clickHandler;
    }

    public void setClickHandler(NewerSignInDialog.ClickHandler handler) {
        clickHandler = handler;
        // Both the image and the text of the button sign in. A null handler clears all four
        // listeners.
        ivBtn.setOnClickListener(handler == null ? null : v -> handler.onSignInClick());
        tvBtn.setOnClickListener(handler == null ? null : v -> handler.onSignInClick());
        // ivClose and tvRule have no fields and are looked up on each call. The layout must
        // contain them, or findViewById returns null and the call throws NullPointerException.
        getRoot().findViewById(R.id.ivClose).setOnClickListener(handler == null ? null : v -> handler.onCloseClick());
        getRoot().findViewById(R.id.tvRule).setOnClickListener(handler == null ? null : v -> handler.onRuleClick());
    }

    public Integer getNewerSignDay() {
        return newerSignDay;
    }

    /** 1: today's sign-in comes after a reward video (the button says so). */
    public void setNewerSignDay(Integer day) {
        newerSignDay = day;
        // day == 1 unboxes, so the null test must come first. For example, null or 2 hides
        // tvSignDay and 1 shows it.
        tvSignDay.setVisibility(day != null && day == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every id is rejected, so handler and day can be set only through the typed setters.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
