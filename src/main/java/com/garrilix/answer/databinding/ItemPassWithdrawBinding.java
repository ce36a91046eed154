/*
 * Looks up one withdrawal tier row's views once from the row's root and keeps the tier item set on
 * it.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.TextView;

import com.garrilix.answer.R;
import com.garrilix.common.bean.xyjb.WithdrawInfoBean;

/** Binding of item_pass_withdraw: one withdrawal tier of the "赢千元" tab. */
public class ItemPassWithdrawBinding extends AnswerViewBinding {
    public final View ivBackground;
    public final View viewLine;
    public final View ivWithdrawed;
    public final TextView tvMoney;
    public final View tvHighest;
    public final TextView tvWithdrawCondition;
    public final View sclImmediatelyWithdraw;
    private WithdrawInfoBean.WithdrawList item;

    public ItemPassWithdrawBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivBackground = find(R.id.iv_background);
        viewLine = find(R.id.view_line);
        ivWithdrawed = find(R.id.iv_withdrawed);
        tvMoney = find(R.id.tv_money);
        tvHighest = find(R.id.tv_highest);
        tvWithdrawCondition = find(R.id.tv_withdraw_condition);
        sclImmediatelyWithdraw = find(R.id.scl_immediately_withdraw);
    }

    public WithdrawInfoBean.WithdrawList getItem() {
        return item;
    }

    public void setItem(WithdrawInfoBean.WithdrawList item) {
        // The item is only stored. Unlike the rolling-line bindings, setting it fills no view, so
        // tvMoney and tvWithdrawCondition keep whatever text they already had, and no listener is
        // attached to sclImmediatelyWithdraw.
        this.item = item;
    }
}
