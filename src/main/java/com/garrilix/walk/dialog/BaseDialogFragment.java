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
import com.garrilix.common.network.ApiRequest;

import java.util.HashMap;
import java.util.Map;

import unnamed.UserManager;

/**
 * Base of the gold dialogs: the layout of {@link #getLayoutId()} over a loading mark, and the reward video that
 * doubles the gold ("gold_double": the server gives the gold of the video, reported to {@link #onFetchGoldSuccess}).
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
    private boolean dismissed;
    private final ApiRequest request = new ApiRequest();

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        contentView = inflater.inflate(getLayoutId(), root, false);
        root.addView(contentView);
        loading = new ProgressBar(inflater.getContext());
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        showing = true;
        initView(contentView);
    }

    public boolean isDismissed() {
        return dismissed || !isAdded();
    }

    public void setLoading(boolean on) {
        if (loading != null) loading.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    /** Plays the reward video of [param]; watched to its end, the server gives its gold. */
    public void playRewardVideo(RewardVideoParam param) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        AdPresenter ad = AdPresenter.getInstance(activity);
        ad.setAdInfo(param.getPosition(), param.getTaskId(), param.getDid());
        ad.setListener(new AdPresenter.RewardVideoListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onAdClose(boolean rewarded) {
                if (rewarded) fetchDoubleGold(param);
            }

            @Override
            public void onAdError() {
                onFetchGoldFail("");
            }
        });
        ad.showAd(param.getType(), activity);
    }

    private void fetchDoubleGold(RewardVideoParam param) {
        setLoading(true);
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        params.put("type", String.valueOf(param.getType()));
        params.put("did", param.getDid() == null ? "" : param.getDid());
        request.request("gold_double", params, GoldBean.class, new ApiRequest.Callback<GoldBean>() {
            @Override
            public void onSuccess(GoldBean response, int status, String msg) {
                onFetchGoldSuccess(response, "double");
            }

            @Override
            public void onFailed(boolean serverError, int errCode, String errMsg) {
                onFetchGoldFail(errMsg);
            }
        });
    }

    public void onFetchGoldSuccess(GoldBean result, String msg) {
    }

    public void onFetchGoldFail(String errMsg) {
        setLoading(false);
    }

    public void dismissDialog(boolean refresh) {
        dismissed = true;
        showing = false;
        request.cancel();
        if (isAdded()) dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        showing = false;
        request.cancel();
        super.onDestroyView();
    }
}
