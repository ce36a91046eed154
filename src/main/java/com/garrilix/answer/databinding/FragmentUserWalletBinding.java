/*
 * Looks up the wallet page's views once from the root and builds a nested IncludeAnswerBgBinding
 * over the included background view. The fragment and the withdraw response are only stored and
 * returned: setting them changes no view and adds no listener.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.answer.widget.AnswerRefreshLayout;
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean;
import com.garrilix.common.network.ApiResponse;

/** Binding of fragment_user_wallet (the quiz wallet). */
public class FragmentUserWalletBinding extends AnswerViewBinding {
    public final View flStatusBar;
    public final View ivBack;
    public final View tvWithdrawDetail;
    public final View tvBtnWithdraw;
    public final AnswerRefreshLayout refreshLayout;
    public final TextView tvMoney;
    public final TextView tvLevelTitle;
    public final TextView tvLevelDesc;
    public final View flRuleList;
    public final RecyclerView rvWithdrawTask;
    public final View tvNoData;
    public final IncludeAnswerBgBinding includeGold;

    private UserWalletFragment fragment;
    private ApiResponse<AnswerWithdrawBean.Result> response;

    public FragmentUserWalletBinding(DataBindingComponent component, View root) {
        super(component, root);
        flStatusBar = find(R.id.fl_status_bar);
        ivBack = find(R.id.iv_back);
        tvWithdrawDetail = find(R.id.tv_withdraw_detail);
        tvBtnWithdraw = find(R.id.tv_btn_withdraw);
        refreshLayout = find(R.id.refresh_layout);
        tvMoney = find(R.id.tv_money);
        tvLevelTitle = find(R.id.tv_level_title);
        tvLevelDesc = find(R.id.tv_level_desc);
        flRuleList = find(R.id.fl_rule_list);
        rvWithdrawTask = find(R.id.rv_withdraw_task);
        tvNoData = find(R.id.tv_no_data);
        // The include gets its own binding, built on the view with id include_gold and the same
        // component. Its constructor sets that view's root tag, and it resolves no child views.
        includeGold = new IncludeAnswerBgBinding(component, find(R.id.include_gold));
    }

    public UserWalletFragment getFragment() {
        return fragment;
    }

    public void setFragment(UserWalletFragment fragment) {
        // The fragment is only stored; unlike the answer page binding, no click listener is
        // attached from it.
        this.fragment = fragment;
    }

    public ApiResponse<AnswerWithdrawBean.Result> getResponse() {
        return response;
    }

    public void setResponse(ApiResponse<AnswerWithdrawBean.Result> response) {
        // The response is only stored; the money and level texts are not filled from it here.
        this.response = response;
    }
}
