/*
 * Builds a dialog whose root is a FrameLayout holding the subclass's inflated layout, with a
 * centered progress bar over it. Once the view exists, the window background is made transparent,
 * the dialog is marked showing and the layout is handed to initView. playRewardVideo sets up the
 * AdPresenter got for the host activity with the param's position, task and did. A returned
 * GoldBean goes to onFetchGoldSuccess with "double"; a null bean or an ad error goes to
 * onFetchGoldFail. The showing and dismissed flags track the dialog's life, and isDismissed also
 * counts a detached fragment as dismissed.
 */
package com.garrilix.walk.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.RewardVideoParam;

import unnamed.PlayRewardCallback;

/**
 * Base of the gold dialogs: the layout of {@link #getLayoutId()} over a loading mark, and the reward video that
 * doubles the gold award {@link #did} (AddGoldDoubleModel, through the ad presenter: its gold is reported to
 * {@link #onFetchGoldSuccess}).
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected String pageName = "";
    protected String logTag = "BaseDialogFragment";
    protected View contentView;
    protected View closeIcon;
    protected Context context;
    protected String did = "";
    protected boolean showing;
    private ProgressBar loading;
    /**
     * Set only by dismissDialog; isDismissed reads it together with isAdded.
     */
    private boolean dismissed;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for subclasses; nothing here clears it on detach.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // Inflated against root only for its layout params (attachToRoot false), then added by
        // hand.
        contentView = inflater.inflate(getLayoutId(), root, false);
        root.addView(contentView);
        loading = new ProgressBar(inflater.getContext());
        // Added after the content, so it draws on top of it; it stays visible until
        // setLoading(false).
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog is null when the fragment is not shown as a dialog, so the window is touched
        // only when both exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        showing = true;
        // Subclasses get the inflated layout, not the FrameLayout wrapper.
        initView(contentView);
    }

    public boolean isDismissed() {
        // True after dismissDialog, and also for any fragment not currently added, even if it was
        // never dismissed.
        return dismissed || !isAdded();
    }

    public void setLoading(boolean on) {
        // Ignored before onCreateView has made the bar.
        if (loading != null) loading.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    /** Plays the reward video of [param]; watched to its end, the server doubles the award param.did. */
    public void playRewardVideo(RewardVideoParam param) {
        FragmentActivity activity = getActivity();
        // With no activity, nothing is shown and no failure callback runs.
        if (activity == null) return;
        AdPresenter ad = AdPresenter.getInstance(activity);
        ad.setAdInfo(param.getPosition(), param.getTaskId(), param.getDid());
        ad.setCallback(new PlayRewardCallback() {
            @Override
            public void onRewardVideo(GoldBean bean, String msg) {
                if (bean == null) {
                    onFetchGoldFail(msg);
                    return;
                }
                // did is cleared only once the doubled gold arrives; a failure leaves it set.
                did = "";
                onFetchGoldSuccess(bean, "double");
            }

            @Override
            public void onRewardFinish(String msg) {
            }
        });
        ad.setListener(new AdPresenter.RewardVideoListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onAdClose(boolean rewarded) {
            }

            @Override
            public void onAdError() {
                // An ad error is reported with an empty message; the base onFetchGoldFail then
                // hides the loading mark.
                onFetchGoldFail("");
            }
        });
        ad.showAd(param.getType(), activity);
    }

    public void onFetchGoldSuccess(GoldBean result, String msg) {
    }

    public void onFetchGoldFail(String errMsg) {
        // Subclasses that override this must call super to keep the loading mark hidden on
        // failure.
        setLoading(false);
    }

    public void dismissDialog(boolean refresh) {
        dismissed = true;
        showing = false;
        // dismissAllowingStateLoss also works after the state is saved; if the fragment is not
        // added, only the flags change.
        if (isAdded()) dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Cleared whenever the view is torn down, including without dismissDialog.
        showing = false;
        super.onDestroyView();
    }
}
