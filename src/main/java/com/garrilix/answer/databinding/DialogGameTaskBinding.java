/*
 * Looks up the refresh layout, list and both tab views once in the constructor. It also stores the
 * tab type, view model, click handler and response. Only setType and setClickProxy touch views:
 * setType recolours the two tabs and setClickProxy wires each tab to its handler method. The view
 * model and the response are only stored and returned.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.answer.widget.AnswerRefreshLayout;
import com.garrilix.common.bean.qcjb.GameTaskBean;
import com.garrilix.common.network.ApiResponse;

/** Binding of dialog_game_task: the two task tabs (1 sign-in, 2 answering) and the list. */
public class DialogGameTaskBinding extends AnswerViewBinding {
    public final AnswerRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final TextView tvTabSign;
    public final TextView tvTabAnswer;
    /**
     * The type is boxed, so it can be null. A null type is treated like any value other than 1.
     */
    private Integer type;
    private AnswerHomeViewModel viewModel;
    private GameTaskDialog.TabClickProxy clickProxy;
    private ApiResponse<GameTaskBean.Result> response;

    public DialogGameTaskBinding(DataBindingComponent component, View root) {
        super(component, root);
        swipeRefresh = find(R.id.swipe_refresh);
        recyclerView = find(R.id.recycler_view);
        tvTabSign = find(R.id.tv_tab_sign);
        tvTabAnswer = find(R.id.tv_tab_answer);
    }

    public Integer getType() {
        return type;
    }

    /** The selected tab is orange, the other grey. */
    public void setType(Integer type) {
        this.type = type;
        // The type is checked for null before it is unboxed. setType(2) or setType(null) gives
        // tvTabAnswer the answer_bg_button background and tvTabSign the grey one.
        boolean sign = type != null && type == 1;
        tvTabSign.setBackgroundResource(sign ? R.drawable.answer_bg_button : R.drawable.answer_bg_button_gray);
        tvTabAnswer.setBackgroundResource(sign ? R.drawable.answer_bg_button_gray : R.drawable.answer_bg_button);
    }

    public AnswerHomeViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(AnswerHomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public GameTaskDialog.TabClickProxy getClickProxy() {
        return clickProxy;
    }

    public void setClickProxy(GameTaskDialog.TabClickProxy clickProxy) {
        this.clickProxy = clickProxy;
        // Passing null removes both tab listeners. Otherwise the sign tab calls clickSelectSign
        // and the answer tab calls clickSelectAnswer on the handler passed in.
        tvTabSign.setOnClickListener(clickProxy == null ? null : v -> clickProxy.clickSelectSign());
        tvTabAnswer.setOnClickListener(clickProxy == null ? null : v -> clickProxy.clickSelectAnswer());
    }

    public ApiResponse<GameTaskBean.Result> getResponse() {
        return response;
    }

    public void setResponse(ApiResponse<GameTaskBean.Result> response) {
        // The response is only stored; no view is updated from it here.
        this.response = response;
    }
}
