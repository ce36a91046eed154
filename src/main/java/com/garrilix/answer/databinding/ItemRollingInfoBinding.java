/*
 * Wraps one broadcast line's text view. inflate builds a row that is not attached to any parent,
 * and setItem writes the nickname and content into it.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.TextView;

import com.garrilix.answer.R;
import com.garrilix.common.bean.qcjb.AnswerRollingBean;

/** Binding of item_rolling_info: one broadcast line of the challenge home. */
public class ItemRollingInfoBinding extends AnswerViewBinding {
    public final TextView tvRollingInfo;
    private AnswerRollingBean.Item item;

    public ItemRollingInfoBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvRollingInfo = find(R.id.tv_rolling_info);
    }

    public static ItemRollingInfoBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent means the layout root's layout_ attributes are not applied.
        // The binding also gets a null component.
        return new ItemRollingInfoBinding(null, inflater.inflate(R.layout.item_rolling_info, null, false));
    }

    public AnswerRollingBean.Item getItem() {
        return item;
    }

    public void setItem(AnswerRollingBean.Item item) {
        this.item = item;
        // Joins nickname and content with one space, so "u1" and "won 5" show "u1 won 5". A null
        // item clears the text, but a null field inside the item is printed as "null".
        tvRollingInfo.setText(item == null ? "" : item.nickname + " " + item.content);
    }
}
