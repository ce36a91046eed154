/*
 * Shows a distance-measurement result taken from the hosting activity's intent and decides,
 * through ToolMeasureResultViewModel, whether the bottom action button first demands an ad.
 * initView parses "result_data" into the displayed figures and, when present, "measure_data" into
 * a HomeItemBean that is handed to the view model before checkNeedShowAd runs. The view model's
 * needShowResultAd LiveData switches the button between the ad prompt and "再测一次", and
 * adClosedEvent moves it to "再测一次" once an ad has ended. Tapping the button either asks the view
 * model to show the result ad or finishes the activity, while a separate banner ad loads into
 * adContainer when the config allows.
 */
package com.garrilix.jxjb.home.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.HomeItemBean
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.smzs.ToolMeasureResultBean
import com.garrilix.common.event.BindPosition
import com.garrilix.common.model.AppConfigModel
import com.garrilix.jxjb.home.viewmodel.ToolMeasureResultViewModel
import com.garrilix.jxjb.ui.dialog.MeasureResultRuleDialog
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentMeasureDistanceResultBinding
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.JsonUtil
import unnamed.StatusBarUtil
import unnamed.ViewUtil

/**
 * 测距结果界面
 */
class MeasureDistanceResultFragment : BaseVmDbFragment<ToolMeasureResultViewModel, FragmentMeasureDistanceResultBinding>() {


    override fun layoutId(): Int = R.layout.fragment_measure_distance_result

    override fun createObserver() {
        // 监听广告状态变化，更新UI
        mViewModel.needShowResultAd.observe(this) { needAd ->
            updateAdButtonState(needAd)
        }
        
        // Emits its current value on subscription, which starts as false; resetResultButton
        // ignores anything but true, so only a finished ad changes the button.
        mViewModel.adClosedEvent.observe(this) { it ->
            resetResultButton(it)
        }
        
    }


    override fun initView(savedInstanceState: Bundle?) {
        // 设置状态栏
        StatusBarUtil.transparentStatusBar(activity)
        StatusBarUtil.setDarkStatusText(activity)
        ViewUtil.setHeight(mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(activity))
        val resultStr = activity?.intent?.getStringExtra("result_data")
        val measureData = activity?.intent?.getStringExtra("measure_data")
        // The intent must carry "result_data"; the fields below are read through safe calls, so a
        // null parsed bean shows "nullcm" and similar text instead of throwing.
        val measureResult = JsonUtil.fromJson(resultStr!!, ToolMeasureResultBean::class.java)
        // Without "measure_data" the view model keeps homeItem null and needShowResultAd keeps its
        // initial false, so the button stays in the "再测一次" state and a tap finishes the activity.
        if (!TextUtils.isEmpty(measureData)) {
            val homeItem = JsonUtil.fromJson(measureData!!, HomeItemBean::class.java)
            Log.e("xiaoming","解析数据:${JsonUtil.toJson(homeItem)}")
            mViewModel.homeItem = homeItem
            // Set before checkNeedShowAd because that method reads it; true suppresses the result
            // ad.
            mViewModel.showAdDialog = homeItem?.isShowAdDialog!!
            mViewModel.checkNeedShowAd()
        }

        // 测量高度
        mDatabind.topLayout.heightText.text = "${measureResult?.height}cm"
        // 上视角度
        mDatabind.topLayout.topAngleText.text = "${measureResult?.topAngle}°"
        // 下视角度
        mDatabind.topLayout.bottomAngleText.text = "${measureResult?.bottomAngle}°"
        // 目标高度
        mDatabind.centerLayout.targetHeightText.text = "${measureResult?.targetHeight}"
        // 目标距离
        mDatabind.centerLayout.targetDistanceText.text = "${measureResult?.targetDistance}"

        // 关闭
        mDatabind.backImage.setOnClickListener {
            onCloseClick(it)
        }
        // 查看广告或再测一次
        mDatabind.centerLayout.actionText.setOnClickListener {
            onActionClick(it)
        }
        // Made visible first so that loadBottomAd can either fill it or hide it again.
        mDatabind.adContainer.visibility = View.VISIBLE
        loadBottomAd(mDatabind.adContainer,
            BottomADParam(true, "测距结果界面", ""))
        mDatabind.ruleText.setOnClickListener {
            onRuleClick(it)
        }

    }


    /**
     * 更新广告按钮状态
     */
    private fun updateAdButtonState(needShowAd: Boolean) {
        // The two groups are toggled as a pair, so exactly one of adGroup and resetGroup is
        // visible after each call.
        if (needShowAd) {
            // 需要显示广告：显示"观看广告查看结果"
            mDatabind.centerLayout.adGroup.visibility = View.VISIBLE
            mDatabind.centerLayout.resetGroup.visibility = View.GONE
            mDatabind.centerLayout.actionText.text = "观看广告查看结果"
        } else {
            // 不需要广告：显示"再测一次"
            mDatabind.centerLayout.adGroup.visibility = View.GONE
            mDatabind.centerLayout.resetGroup.visibility = View.VISIBLE
            mDatabind.centerLayout.actionText.text = "再测一次"
        }
    }


    private fun loadBottomAd(adContainer: FrameLayout?, adParam: BottomADParam) {
        // Both the global ad flag and the remote config switch must allow ads; otherwise the
        // container is hidden.
        if (!AppConstants.Companion.isAdHidden() && AppConfigModel.mAppConfigBean.isDialog_bottom_ad_switch) {
            BottomAdPresenter.getInstance(getLifecycleActivity()).apply {
                setUnitId(adParam.isDialog,adParam.module_type,adParam.did)
                loadUnifiedAd(getLifecycleActivity(),adContainer)
            }
        }else{
            adContainer?.gone()
        }
    }


    /**
     * 关闭事件
     */
    private fun onCloseClick(view: View) {
        getLifecycleActivity()?.finish()
    }

    /**
     * 计算规则事件
     */
    private fun onRuleClick(view: View) {
        showRuleDialog()
    }

    /**
     * 显示测量结果计算规则弹窗
     */
    private fun showRuleDialog() {
        val activity = getLifecycleActivity()
        if (activity == null) {
            return
        }
        val dialog = MeasureResultRuleDialog(activity){

        }
        // Because the popup is destroyed on dismiss, each tap on the rule text builds a fresh
        // dialog.
        val popupView = XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(dialog)


        popupView.show()

    }

    /**
     * 底部按钮点击事件（查看广告或再测一次）
     */
    private fun onActionClick(view: View) {
        Log.e("xiaoming","点击判断-isNeedShowResultAd:${mViewModel.needShowResultAd.value}")
        // Comparing with true treats a null value the same as false.
        if (mViewModel.needShowResultAd.value == true) {
            // 需要显示广告：展示结算广告
            mViewModel.showResultAd(requireActivity(), BindPosition.MEASURE_RESULT,mViewModel.homeItem?.ad_type!!)
        } else {
            // 不需要广告：直接关闭页面
            getLifecycleActivity()?.finish()
        }
    }

    private fun resetResultButton(it: Boolean?) {
        if (it == true) { // 广告关闭后，重置按钮状态
            mDatabind.centerLayout.adGroup.visibility = View.GONE
            mDatabind.centerLayout.resetGroup.visibility = View.VISIBLE
            mDatabind.centerLayout.actionText.text = "再测一次"
            // Clearing the flag re-runs updateAdButtonState(false) through the observer and makes
            // the next tap finish the activity instead of showing another ad.
            mViewModel.needShowResultAd.value = false
        }
    }

}
