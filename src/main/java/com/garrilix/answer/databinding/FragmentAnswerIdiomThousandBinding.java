/*
 * Resolves thirty-one views of the answer page once in the constructor. setFragment points the
 * page's clickable views at fragment methods. setVm subscribes eight TextViews to the view model's
 * text LiveData and four views to its visibility LiveData, through the static text and shown
 * helpers. setVm uses the binding's own lifecycle owner if one is set, and otherwise the stored
 * fragment's view lifecycle owner. So without a binding lifecycle owner, setFragment has to run
 * before setVm or nothing is observed.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerIdiomThousandFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerIdiomThousandViewModel;
import com.garrilix.answer.widget.AnswerPartProgressView;
import com.garrilix.answer.widget.AnswerRefreshLayout;

/**
 * Binding of fragment_answer_idiom_thousand (the answer page). The view model's texts and visibility flags are shown
 * as they change, for the fragment's view lifecycle; the page's buttons call the fragment.
 */
public class FragmentAnswerIdiomThousandBinding extends AnswerViewBinding {
    public final View flTranslucent;
    public final AnswerRefreshLayout refreshLayout;
    public final View errorLayout;
    public final RecyclerView levelRv;
    public final RecyclerView idiomRv;
    public final RecyclerView answerLLy;
    public final TextView adPassCountTv;
    public final ImageView answerSignIv;
    public final ProgressBar txProgressBar;
    public final AnswerPartProgressView partTimeProgressBar;
    public final ProgressBar levelProgressBar;
    public final View levelRateLayout;
    public final View adPassView;
    public final View lotteryView;
    public final View fastPassView;
    public final TextView lotteryCountTv;
    public final View luckPacketTipIv;
    public final ImageView luckyPackIv;
    public final ViewGroup animContainer;
    public final LottieAnimationView lavTimeAcceleration;
    public final TextView tvLives;
    public final TextView tvTxDes;
    public final TextView tvCountdown;
    public final TextView tvAdPassCd;
    public final TextView tvLotteryCd;
    public final TextView tvLiveTimer;
    public final TextView tvFastPassNum;
    public final View ivBack;
    public final View tvHowAnswer;
    public final View tvLoadAgain;
    public final View tvAgainAnswer;

    /**
     * setVm reads this field to find a lifecycle owner, so its value at the moment setVm is called
     * matters.
     */
    private AnswerIdiomThousandFragment fragment;
    private AnswerIdiomThousandViewModel vm;

    public FragmentAnswerIdiomThousandBinding(DataBindingComponent component, View root) {
        super(component, root);
        flTranslucent = find(R.id.fl_translucent);
        refreshLayout = find(R.id.refresh_layout);
        errorLayout = find(R.id.error_layout);
        levelRv = find(R.id.level_rv);
        idiomRv = find(R.id.idiom_rv);
        answerLLy = find(R.id.answer_l_ly);
        adPassCountTv = find(R.id.ad_pass_count_tv);
        answerSignIv = find(R.id.answer_sign_iv);
        txProgressBar = find(R.id.tx_progress_bar);
        partTimeProgressBar = find(R.id.part_time_progress_bar);
        levelProgressBar = find(R.id.level_progress_bar);
        levelRateLayout = find(R.id.level_rate_layout);
        adPassView = find(R.id.ad_pass_view);
        lotteryView = find(R.id.lottery_view);
        fastPassView = find(R.id.fast_pass_view);
        lotteryCountTv = find(R.id.lottery_count_tv);
        luckPacketTipIv = find(R.id.luck_packet_tip_iv);
        luckyPackIv = find(R.id.lucky_pack_iv);
        animContainer = find(R.id.anim_container);
        lavTimeAcceleration = find(R.id.lav_time_acceleration);
        tvLives = find(R.id.tv_lives);
        tvTxDes = find(R.id.tv_tx_des);
        tvCountdown = find(R.id.tv_countdown);
        tvAdPassCd = find(R.id.tv_ad_pass_cd);
        tvLotteryCd = find(R.id.tv_lottery_cd);
        tvLiveTimer = find(R.id.tv_live_timer);
        tvFastPassNum = find(R.id.tv_fast_pass_num);
        ivBack = find(R.id.iv_back);
        tvHowAnswer = find(R.id.tv_how_answer);
        tvLoadAgain = find(R.id.tv_load_again);
        tvAgainAnswer = find(R.id.tv_again_answer);
    }

    public AnswerIdiomThousandFragment getFragment() {
        return fragment;
    }

    public void setFragment(AnswerIdiomThousandFragment fragment) {
        this.fragment = fragment;
        // A null fragment is stored, but listeners attached by an earlier call stay in place
        // because nothing is cleared here.
        if (fragment == null) return;
        // Each listener captures this fragment instance. Calling setFragment again with another
        // fragment replaces all nine listeners.
        luckyPackIv.setOnClickListener(v -> fragment.clickLuckPacket());
        lotteryView.setOnClickListener(v -> fragment.clickLottery());
        tvLoadAgain.setOnClickListener(v -> fragment.onClickLoadAgain());
        tvAgainAnswer.setOnClickListener(v -> fragment.clickAgainAnswer());
        tvHowAnswer.setOnClickListener(v -> fragment.showHowAnswer());
        answerSignIv.setOnClickListener(v -> fragment.clickSign());
        adPassView.setOnClickListener(v -> fragment.clickAdPass());
        ivBack.setOnClickListener(v -> fragment.finishActivity());
        fastPassView.setOnClickListener(v -> fragment.onClickQuickPass());
    }

    public AnswerIdiomThousandViewModel getVm() {
        return vm;
    }

    public void setVm(AnswerIdiomThousandViewModel vm) {
        this.vm = vm;
        // The fragment's view lifecycle owner is only asked for when the binding has none.
        // Fragment.getViewLifecycleOwner throws IllegalStateException if the fragment's view has
        // not been created yet.
        LifecycleOwner owner = getLifecycleOwner() != null ? getLifecycleOwner()
                : fragment != null ? fragment.getViewLifecycleOwner() : null;
        // With no view model or no owner, nothing is observed, but the view model is still stored.
        // Observers added here are dropped by LiveData when the owner is destroyed, and each later
        // call adds a new set.
        if (vm == null || owner == null) return;
        text(owner, vm.getLivesText(), tvLives);
        text(owner, vm.getTxDesText(), tvTxDes);
        text(owner, vm.getCountdownText(), tvCountdown);
        text(owner, vm.getAdPassCdText(), tvAdPassCd);
        text(owner, vm.getLotteryCdText(), tvLotteryCd);
        text(owner, vm.getLotteryCountText(), lotteryCountTv);
        text(owner, vm.getLiveTimerText(), tvLiveTimer);
        text(owner, vm.getFastPassNumText(), tvFastPassNum);
        // tvLiveTimer gets both its text and its visibility from the view model. The four
        // visibility bindings use GONE, so hidden views take no space.
        shown(owner, vm.getPartTimeVisible(), partTimeProgressBar);
        shown(owner, vm.getLevelRateVisible(), levelRateLayout);
        shown(owner, vm.getLiveTimerVisible(), tvLiveTimer);
        shown(owner, vm.getFastPassVisible(), fastPassView);
    }

    private static void text(LifecycleOwner owner, LiveData<String> data, TextView view) {
        // The observer runs on the main thread with the current value once the owner is started,
        // and again on each change. A null string is shown as empty text.
        data.observe(owner, s -> view.setText(s == null ? "" : s));
    }

    private static void shown(LifecycleOwner owner, LiveData<Boolean> data, View view) {
        // Boolean.TRUE.equals avoids unboxing a null value. True gives VISIBLE, while false or
        // null gives GONE.
        data.observe(owner, b -> view.setVisibility(Boolean.TRUE.equals(b) ? View.VISIBLE : View.GONE));
    }
}
