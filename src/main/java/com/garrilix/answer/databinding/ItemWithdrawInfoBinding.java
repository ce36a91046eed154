/*
 * Wraps the text view of one rolling line. inflate creates an unattached row, and setItem writes
 * the item's nickname and content into it.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.TextView;

import com.garrilix.answer.R;
import com.garrilix.common.bean.xyjb.WithdrawInfoBean;

/** Binding of item_withdraw_info: one rolling line of the "赢千元" tab. */
public class ItemWithdrawInfoBinding extends AnswerViewBinding {
    public final TextView tvWithdrawInfo;
    private WithdrawInfoBean.Lb_list item;

    public ItemWithdrawInfoBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvWithdrawInfo = find(R.id.tv_withdraw_info);
    }

    public static ItemWithdrawInfoBinding inflate(LayoutInflater inflater) {
        // The row is inflated without a parent, so its root layout_ attributes are dropped, and it
        // is bound with a null component.
        return new ItemWithdrawInfoBinding(null, inflater.inflate(R.layout.item_withdraw_info, null, false));
    }

    public WithdrawInfoBean.Lb_list getItem() {
        return item;
    }

    public void setItem(WithdrawInfoBean.Lb_list item) {
        this.item = item;
        // The text is the nickname, one space, then the content: "u2" and "took 10" give "u2 took
        // 10". A null item empties the text, while a null field shows as "null".
        tvWithdrawInfo.setText(item == null ? "" : item.nickname + " " + item.content);
    }
}
