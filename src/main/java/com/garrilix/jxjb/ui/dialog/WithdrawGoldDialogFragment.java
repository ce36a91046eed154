/*
 * Shows a coin reward in a dialog. On open it hides the content, shows loading and asks
 * WithdrawCoinViewModel to load. When the coin LiveData delivers, showGold fills in the award and
 * the balance, and keeps the award id in the inherited did field. The main button then plays a
 * reward video if did is set, or closes the dialog. The later onFetchGoldSuccess callback adds the
 * new coins to the balance cached under KEY_USER_GOLD. Every close path in this class goes through
 * refreshAndDismiss, which first posts RefreshWithdrawCoinEvent.
 */
package com.garrilix.jxjb.ui.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.tx.WithdrawCoinBean;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.RefreshWithdrawCoinEvent;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.jxjb.withdraw.viewmodel.WithdrawCoinViewModel;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.BaseDialogFragment;
import com.garrilix.walk.utils.MoneyUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.AnalyticsHelper;
import unnamed.DelayedTask;
import unnamed.DebugLog;
import unnamed.MainThreadHandler;
import unnamed.SpUtils;

public class WithdrawGoldDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private TextView goldText;
    private TextView doubleBtnView;
    private ImageView doubleIcon;
    private TextView userGoldText;
    private TextView userMoneyText;
    private WithdrawCoinViewModel viewModel;
    /**
     * Balance as a string, first read from SpUtils (default "0"). onFetchGoldSuccess rewrites it
     * with each new total.
     */
    private String userGold;
    /**
     * Passed unchanged into the reward video request, together with taskId.
     */
    private int position;
    private String type;
    private String taskId;

    public static WithdrawGoldDialogFragment newInstance() {
        WithdrawGoldDialogFragment newInstance = new WithdrawGoldDialogFragment();
        Bundle args = new Bundle();
        newInstance.setArguments(args);
        return newInstance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold_base;
    }

    @Override
    protected void initView(View view) {
        pageName = "提现页-立即赚钱-领金币";

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setDimAmount(0.85f);
        }
        // The content stays hidden until showGold or onFetchGoldSuccess has real numbers, so no
        // blank amounts are shown.
        contentView.setVisibility(View.GONE);
        logTag = "JLGoldDialogFragment";
        RelativeLayout dialogLay = view.findViewById(R.id.dialogLay);
        goldText = view.findViewById(R.id.goldTv);
        doubleBtnView = view.findViewById(R.id.doubleBtnIv);
        doubleIcon = view.findViewById(R.id.ivDouble);
        userGoldText = view.findViewById(R.id.userGoldTv);
        closeIcon = view.findViewById(R.id.closeIv);
        userMoneyText = view.findViewById(R.id.userMoneyTv);
        userGold = SpUtils.getString("KEY_USER_GOLD", "0");
        type = "withdraw_coin";
        // Types in this list get a still button with the accept label and no double icon. Other
        // types get the doubling label, and one looping animation is shared by the button and the
        // icon.
        if ("tencentDownload".equals(type) || "tencentVideo".equals(type) || "limitSignPop".equals(type) || "jlvideo".equals(type) || "videoInstall".equals(type) || "index_rewardVideo".equals(type) || "index_video".equals(type) || "index_videoInstall".equals(type) || "index_tencentVideo".equals(type) || "video".equals(type) || "appInstall".equals(type) || "adReward".equals(type) || "withdraw_coin".equals(type) || "sdkAppInstall".equals(type)) {
            doubleBtnView.clearAnimation();
            doubleIcon.clearAnimation();
            doubleBtnView.setText("开心收下");
            doubleIcon.setVisibility(View.GONE);

        } else {
            doubleBtnView.setText("红包翻倍");
            doubleIcon.setVisibility(View.VISIBLE);
            doubleBtnView.setVisibility(View.VISIBLE);

            Animation anim = AnimationUtils.loadAnimation(context, R.anim.dialog_double_btn_anim);
            anim.setRepeatCount(Animation.INFINITE);
            doubleBtnView.setAnimation(anim);
            doubleIcon.setAnimation(anim);

        }
        if (context != null) {
            if (viewModel == null) {
                viewModel = new WithdrawCoinViewModel();
            }
            if ("jlvideo".equals(type)) {
                type = "video";
            }
            // The result comes back asynchronously through getCoinLiveData, which is observed
            // below.
            viewModel.loadData();

        }
        // The observer is tied to the view lifecycle, so no update reaches views that are already
        // destroyed.
        viewModel.getCoinLiveData().observe(getViewLifecycleOwner(), new Observer<WithdrawCoinBean>() {
            @Override
            public void onChanged(WithdrawCoinBean withdrawCoinBean) {
                showGold(withdrawCoinBean);
            }
        });
        closeIcon.setOnClickListener(this);
        doubleBtnView.setOnClickListener(this);
        // Loading stays on until showGold or onFetchGoldSuccess turns it off.
        setLoading(true);
    }

    /**
     * did is the coin reward's award (showGold) or comes from the msg of an earlier onFetchGoldSuccess.
     * onClick only gets here when it is non-empty.
     */
    private void requestRewardVideo() {
        RewardVideoParam param = new RewardVideoParam();
        param.setType(2000);
        param.setTaskId(taskId);
        param.setPosition(position);
        param.setDid(did);

        playRewardVideo(param);
    }


    private void showGold(WithdrawCoinBean bean) {
        int gold = bean.getGold();
        // Keeping the award id here makes a later click on the main button request a reward video
        // instead of closing.
        did = bean.getDid();
        // The gold-changed event is sent 300 ms later on the main thread, not right away.
        MainThreadHandler.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(new GoldUpdateEvent());
            }
        }, 300);
        goldText.setText(Html.fromHtml(getString(R.string.dialog_gold, gold + "")));

        if (userGoldText != null && userMoneyText != null) {
            // The balance shown comes straight from the bean; unlike onFetchGoldSuccess, nothing
            // is written to SpUtils here.
            userGoldText.setText(String.valueOf(bean.getUserGold()));
            userMoneyText.setText(getString(R.string.dialog_user_money, MoneyUtils.formatMoney(bean.getUserGold())));
        }

        contentView.setVisibility(View.VISIBLE);
        setLoading(false);
    }

    @Override
    public void onFetchGoldSuccess(GoldBean result, String msg) {
        // The callback can arrive after the dialog has closed or detached, so it stops before
        // touching any view.
        if (isDismissed() || !showing || !isAdded() || contentView == null)
            return;

        if (result != null) {
            int gold = result.getGold();
            DebugLog.debug(logTag, "onFetchGoldSuccess gold = " + gold + " , msg = " + msg);

            // "local" and "double" end the doubling offer, so the button turns into a plain
            // accept. Any other msg becomes the new did, which allows one more video.
            if ("local".equals(msg) || "double".equals(msg)) {
                if (doubleBtnView != null) {
                    doubleBtnView.clearAnimation();
                    doubleBtnView.setText("开心收下");
                    doubleIcon.clearAnimation();
                    doubleIcon.setVisibility(View.GONE);
                }
            } else {
                did = msg;
            }
            // If the cached value is "120" and gold is 30, the total is 150, written to both
            // SpUtils and the field.
            int userGold = MoneyUtils.parseGold(this.userGold) + gold;
            SpUtils.putString("KEY_USER_GOLD", String.valueOf(userGold));
            this.userGold = String.valueOf(userGold);

            MainThreadHandler.postDelayed(new DelayedTask() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new GoldUpdateEvent());
                }
            }, 300);
            goldText.setText(Html.fromHtml(getString(R.string.dialog_gold, gold + "")));

            if (userGoldText != null && userMoneyText != null) {
                userGoldText.setText(String.valueOf(userGold));
                userMoneyText.setText(getString(R.string.dialog_user_money, MoneyUtils.formatMoney(userGold)));
            }
            contentView.setVisibility(View.VISIBLE);
            setLoading(false);
        }
    }

    @Override
    public void onFetchGoldFail(String errMsg) {
        // Loading is shown first, even when the dialog is already dismissed and the method returns
        // right after.
        setLoading(true);
        if (isDismissed())
            return;
        // The reply "done" means every task for today is finished, so a toast tells the user to
        // come back tomorrow.
        if ("done".equals(errMsg)) {
            ToastUtils2.showToast("今日任务已全部完成，请明天再来");
        }
        if (showing) {
            refreshAndDismiss();
        }
        Log.e(logTag, "onFetchGoldFail errMsg = " + errMsg + " mType = " + type + " isShowing = " + showing);
        // The base class still handles the failure after this dialog's own cleanup.
        super.onFetchGoldFail(errMsg);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.closeIv) {
            refreshAndDismiss();

        } else if (i == R.id.doubleBtnIv) {
            // With no award id there is no video to request, so the button just closes the dialog.
            if (TextUtils.isEmpty(did)) {
                refreshAndDismiss();
                return;

            }
            requestRewardVideo();
            AnalyticsHelper.getInstance().trackEvent(context, "count_click_jb_double");

        }

    }

    private void refreshAndDismiss() {
        // The refresh event is posted before the dismiss, so listeners reload coin state whichever
        // path closed the dialog.
        EventBus.getDefault().post(new RefreshWithdrawCoinEvent());
        super.dismissDialog(true);

    }

}
