/*
 * Resolves the challenge home's views once in the constructor and wraps three included layouts in
 * their own bindings, built on the same component. Of the setters, only setClick touches a view,
 * by wiring the ranking entry. The home response is only stored and returned.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment;
import com.garrilix.answer.widget.AnswerRefreshLayout;
import com.garrilix.common.bean.qcjb.AnswerHomeBean;
import com.garrilix.common.network.ApiResponse;

/** Binding of frament_answer_home (the challenge home). */
public class FramentAnswerHomeBinding extends AnswerViewBinding {
    public final View flStatusBar;
    public final AnswerRefreshLayout refreshLayout;
    public final ScrollView scrollView;
    public final AppCompatImageView ivStartUp;
    public final View ivChallengeAnim;
    public final View ivRedPacket;
    /**
     * The Group is a ConstraintLayout helper; setting its visibility applies to every view it
     * references.
     */
    public final Group gpNoWithdraw;
    public final TextView tvThousandsYuanTip;
    public final ViewFlipper vfRollingInfo;
    public final TextView tvNoticeInfo;
    public final View lavUnWithdraw;
    public final View lavTask;
    public final View lavTaskLookup;
    public final View tvRanking;
    public final IncludeAnswerBgBinding includeBg;
    public final IncludeAnswerHomeTopBarBinding includeHomeTopBar;
    public final IncludePassProgressBarBinding includePassProgressBar;

    private ApiResponse<AnswerHomeBean.Result> homeResponse;
    private AnswerHomeFragment.RankClickHandler click;

    public FramentAnswerHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        flStatusBar = find(R.id.fl_status_bar);
        refreshLayout = find(R.id.refresh_layout);
        scrollView = find(R.id.scroll_view);
        ivStartUp = find(R.id.iv_start_up);
        ivChallengeAnim = find(R.id.iv_challenge_anim);
        ivRedPacket = find(R.id.iv_red_packet);
        gpNoWithdraw = find(R.id.gp_no_withdraw);
        tvThousandsYuanTip = find(R.id.tv_thousands_yuan_tip);
        vfRollingInfo = find(R.id.vf_rolling_info);
        tvNoticeInfo = find(R.id.tv_notice_info);
        lavUnWithdraw = find(R.id.lav_un_withdraw);
        lavTask = find(R.id.lav_task);
        lavTaskLookup = find(R.id.lav_task_lookup);
        tvRanking = find(R.id.tv_ranking);
        // Each included binding searches from its own include root. So an id that also appears
        // elsewhere, such as tv_lives in the top bar, resolves inside that include.
        includeBg = new IncludeAnswerBgBinding(component, find(R.id.include_bg));
        includeHomeTopBar = new IncludeAnswerHomeTopBarBinding(component, find(R.id.include_home_top_bar));
        includePassProgressBar = new IncludePassProgressBarBinding(component, find(R.id.include_pass_progress_bar));
    }

    public ApiResponse<AnswerHomeBean.Result> getHomeResponse() {
        return homeResponse;
    }

    public void setHomeResponse(ApiResponse<AnswerHomeBean.Result> homeResponse) {
        // The home response is only stored; no view reads it here.
        this.homeResponse = homeResponse;
    }

    public AnswerHomeFragment.RankClickHandler getClick() {
        return click;
    }

    /** The ranking entry calls click.onRankingClick(). */
    public void setClick(AnswerHomeFragment.RankClickHandler click) {
        this.click = click;
        // A null handler removes the listener. The lambda captures the handler passed in rather
        // than the field.
        tvRanking.setOnClickListener(click == null ? null : v -> click.onRankingClick());
    }
}
