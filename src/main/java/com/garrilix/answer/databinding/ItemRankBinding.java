/*
 * Holds one ranking row's three text views. setItem fills the name and setRank fills the number,
 * while tvReward is never written by these setters.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.TextView;

import com.garrilix.answer.R;
import com.garrilix.common.bean.qcjb.RankBean;

/** Binding of item_rank: one ranking row from 4th place on. */
public class ItemRankBinding extends AnswerViewBinding {
    public final TextView tvRank;
    public final TextView tvName;
    public final TextView tvReward;
    private RankBean.Result.RankItemBean item;
    private int rank;

    public ItemRankBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvRank = find(R.id.tv_rank);
        tvName = find(R.id.tv_name);
        tvReward = find(R.id.tv_reward);
    }

    public RankBean.Result.RankItemBean getItem() {
        return item;
    }

    public void setItem(RankBean.Result.RankItemBean item) {
        this.item = item;
        // A null item clears the name.
        tvName.setText(item == null ? "" : item.nickname);
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
        // Shows the number as given, for example setRank(4) shows "4". The rank is independent of
        // the item.
        tvRank.setText(String.valueOf(rank));
    }
}
