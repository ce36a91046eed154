/*
 * Resolves the tab's views once in the constructor and wraps the include with id
 * include_dark_title in an IncludeAnswerBgBinding. setFragment and setData only store and return
 * their values: neither changes a view nor adds a listener, unlike the setters of the answer page
 * binding.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerWinHomeFragment;
import com.garrilix.answer.widget.AnswerRefreshLayout;
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean;
import com.garrilix.common.network.ApiResponse;

/** Binding of frament_answer_win_home (the "赢千元" tab). */
public class FramentAnswerWinHomeBinding extends AnswerViewBinding {
    public final View flStatusBar;
    public final AnswerRefreshLayout srlRefresh;
    public final TextView tvPassTip;
    public final TextView tvPassDesc;
    public final ProgressBar tpbPassProgressbar;
    public final RecyclerView rvWithdraw;
    public final View stvScrollTip;
    public final View stvRule;
    public final View sclMusicSwitch;
    /**
     * Of the music-switch views, only this one is typed as ImageView, so its image can be set
     * without a cast.
     */
    public final ImageView ivMusicSwitch;
    public final View clGoAnswer;
    public final View ivHand;
    public final ViewFlipper vfRollingInfo;
    /**
     * This is an IncludeAnswerBgBinding, which looks up no child views; constructing it only sets
     * the include root's tag.
     */
    public final IncludeAnswerBgBinding includeDarkTitle;

    private AnswerWinHomeFragment fragment;
    private ApiResponse<AnswerWinHomeBean> data;

    public FramentAnswerWinHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        flStatusBar = find(R.id.fl_status_bar);
        srlRefresh = find(R.id.srl_refresh);
        tvPassTip = find(R.id.tv_pass_tip);
        tvPassDesc = find(R.id.tv_pass_desc);
        tpbPassProgressbar = find(R.id.tpb_pass_progressbar);
        rvWithdraw = find(R.id.rv_withdraw);
        stvScrollTip = find(R.id.stv_scroll_tip);
        stvRule = find(R.id.stv_rule);
        sclMusicSwitch = find(R.id.scl_music_switch);
        ivMusicSwitch = find(R.id.iv_music_switch);
        clGoAnswer = find(R.id.cl_go_answer);
        ivHand = find(R.id.iv_hand);
        vfRollingInfo = find(R.id.vf_rolling_info);
        includeDarkTitle = new IncludeAnswerBgBinding(component, find(R.id.include_dark_title));
    }

    public AnswerWinHomeFragment getFragment() {
        return fragment;
    }

    public void setFragment(AnswerWinHomeFragment fragment) {
        // The fragment is only stored; no click listener is attached from it, so clGoAnswer,
        // stvRule and the other views get none here.
        this.fragment = fragment;
    }

    public ApiResponse<AnswerWinHomeBean> getData() {
        return data;
    }

    public void setData(ApiResponse<AnswerWinHomeBean> data) {
        // The data is only stored; the pass tip, description and progress bar are not filled from
        // it here.
        this.data = data;
    }
}
