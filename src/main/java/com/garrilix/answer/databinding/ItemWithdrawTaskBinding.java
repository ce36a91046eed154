/*
 * Binds one row of the withdrawal task list. The constructor resolves each view once through find,
 * and setItem stores the rule and writes its title, progress and amount into the row.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrilix.answer.R;
import com.garrilix.answer.widget.StrokeTextView;
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean;

/** Binding of item_withdraw_task: one level-withdrawal rule of the wallet. */
public class ItemWithdrawTaskBinding extends AnswerViewBinding {
    public final TextView tvTitle;
    public final ProgressBar progressBar;
    public final TextView tvProgress;
    public final TextView tvCash;
    public final StrokeTextView btnWithdraw;
    private AnswerWithdrawBean.Result.Rule_list item;

    public ItemWithdrawTaskBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = find(R.id.tv_title);
        progressBar = find(R.id.progress_bar);
        tvProgress = find(R.id.tv_progress);
        tvCash = find(R.id.tv_cash);
        btnWithdraw = find(R.id.btn_withdraw);
    }

    public AnswerWithdrawBean.Result.Rule_list getItem() {
        return item;
    }

    public void setItem(AnswerWithdrawBean.Result.Rule_list item) {
        this.item = item;
        // A null item is still stored, but the views keep whatever the previous item wrote.
        if (item == null) return;
        tvTitle.setText(item.title);
        // The user level is read as 0 when absent and capped at the target level. With level 5,
        // user_level 7 gives "5/5" and user_level 3 gives "3/5".
        tvProgress.setText((item.user_level == null ? 0 : Math.min(item.user_level, item.level == null ? 0 : item.level))
                + "/" + item.level);
        tvCash.setText(item.money + "元");
    }
}
