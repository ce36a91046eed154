/*
 * Measures an object's height through the camera preview from the phone's pitch. Each orientation
 * event turns the pitch into a horizontal distance of userHeight × tan(pitch), and the Next button
 * freezes readings one step at a time. Mode 0 takes two presses through recordTopMeasurement and
 * mode 1 takes three through recordBottomMeasurement. Both share step, recordedDistance and the
 * angle fields, so updateMeasureUi must reset them whenever the mode, the user's height or a
 * returning result changes the context. The last press calls showResultPage, which may first
 * require a rewarded ad and then opens the result page through resultLauncher.
 */
package com.garrilix.jxjb.home.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.bean.HomeItemBean
import com.garrilix.common.bean.smzs.ToolMeasureResultBean
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jxjb.ui.dialog.ModifyHeightDialog
import com.garrilix.jxjb.ui.dialog.ScanUnlockDialog
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentMeasureDistanceBinding
import com.lxj.xpopup.XPopup
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.tan
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.JsonUtils
import unnamed.SpUtils
import unnamed.StatusBarUtils
import unnamed.ViewUtils

class MeasureDistanceFragment : BaseVmDbFragment<BaseViewModel, FragmentMeasureDistanceBinding>(),
    SensorEventListener {

    private var mSensorManager: SensorManager? = null
    /**
     * Height offset in cm taken from the top angle in the three-press mode; the two-press mode
     * does not use it.
     */
    private var topRecordHeight = 0f
    /**
     * Object height in cm; showResultPage divides it by 100 before formatting.
     */
    private var targetHeight = 0f
    /**
     * JSON of the home item; initView serialises it again so that it carries isShowAdDialog on to
     * the result page.
     */
    private var measureData: String? = null
    private var measureMode = 0 // 测量模式
    private var currentAngle = 0F  // 当前的角度
    /**
     * Counts Next presses since the last updateMeasureUi; the record methods act only on steps 0
     * and 1 (or 0, 1 and 2) and ignore higher values.
     */
    private var step = 0  // 记录第几次按了确定
    private var mSensor: Sensor? = null
    private var homeItem: HomeItemBean? = null
    /**
     * Distance frozen at step 0; the later tangent divisions are based on it.
     */
    private var recordedDistance = 0F // 距离 (记录的值)
    private var juli = 0F // 距离（当前）
    /**
     * Only throttles label updates; it grows with every event.
     */
    private var sensorEventCount = 0
    private var df: DecimalFormat? = null
    /**
     * Decides whether showResultPage shows ScanUnlockDialog first; a rewarded close or a returning
     * result sets it to false.
     */
    private var showAdDialog = false
    private var bottomAngle = 0f
    private var angle = 0f // 数字传感器当前角度，随后复用为当前距离
    private var topAngle = 0f
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    // 默认身高160cm
    private var userHeight = 160

    override fun layoutId(): Int {
        return R.layout.fragment_measure_distance
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 检查和请求相机权限
        checkCameraPermission()

        df = DecimalFormat(".00")

        // 解析测量数据
        measureData = lifecycleActivity?.intent?.getStringExtra("measure_data")
        // The extra must be present: the !! throws if the Intent carries no measure_data.
        homeItem = JsonUtils.fromJson(measureData!!, HomeItemBean::class.java)
        homeItem?.let {
            // Ad gating applies only to items with is_tan_ad_unlock == 1; any other item opens the
            // result page directly.
            showAdDialog = if (it.is_tan_ad_unlock == 1) {
                shouldShowAdDialog()
            } else {
                false
            }
            it.isShowAdDialog = showAdDialog
        }
        measureData = JsonUtils.toJson(homeItem) // 更新 measureData

        // 初始化结果启动器
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onResultReturned(result)
            }

        StatusBarUtils.setTranslucent(lifecycleActivity)
        StatusBarUtils.setLightMode(lifecycleActivity)
        // Sizes the spacer to the status bar height so that content sits below the translucent
        // bar.
        ViewUtils.setHeight(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(lifecycleActivity))
        mDatabind.setFragmentHandler(ClickHandler())
        // 底部
        mDatabind.btnBottom.isSelected = true
        // 顶部
        mDatabind.btnTop.isSelected = false
        mDatabind.tvUserHeight.text = "身高:$userHeight" + "cm"
        mDatabind.tvHint.text = "将靶心对准物体的底部后点击确定"
        mDatabind.tvTutorial.visibility =
            if (TextUtils.isEmpty(AppConfigModel.mAppConfigBean.zncj_jaocheng_url)) View.GONE else View.VISIBLE
        // 初始化传感器管理器
        mSensorManager = lifecycleActivity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // 选择方向传感器
        mSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        // The listener stays registered until onDestroyView and feeds onSensorChanged at UI rate.
        mSensorManager?.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI)

        // The height dialog opens on the first visit only. userHeight is not stored, so later
        // visits start at 160 cm without a prompt.
        if (SpUtils.getBoolean("is_first_enter_measure", true)) {
            showModifyHeightDialog(userHeight)
            SpUtils.putBoolean("is_first_enter_measure", false)
        }
    }

    override fun createObserver() {
    }

    /**
     * Bound to the layout through setFragmentHandler. The tutorial, height and Next actions return
     * early when ClickUtils.isValidClick rejects the click.
     */
    inner class ClickHandler {
        fun onBackClick() {
            lifecycleActivity?.finish()
        }

        fun onModifyHeightClick() {
            if (!ClickUtils.isValidClick()) {
                return
            }
            showModifyHeightDialog(userHeight)
        }

        /**
         * index is the new mode (0 or 1); switching clears any readings already taken.
         */
        fun onHeightChanged(index: Int) {
            updateMeasureUi(index)
        }

        fun onTutorialClick() {
            if (!ClickUtils.isValidClick()) {
                return
            }
            if (TextUtils.isEmpty(AppConfigModel.mAppConfigBean.zncj_jaocheng_url)) return
            WebViewActivity.launch(
                context,
                AppConfigModel.mAppConfigBean.zncj_jaocheng_url,
                "测量教程",
                false
            )
        }

        /**
         * Mode 0 runs the two-press sequence and any other mode runs the three-press one; what
         * each press records depends on the current step.
         */
        fun onNextClick() {
            if (!ClickUtils.isValidClick()) {
                return
            }
            if (measureMode == 0) {
                recordTopMeasurement()
            } else {
                recordBottomMeasurement()
            }
        }
    }

    /**
     * The callback replaces userHeight and restarts the sequence through updateMeasureUi, because
     * readings already taken were based on the old height.
     */
    private fun showModifyHeightDialog(height: Int) {
        val activity = lifecycleActivity ?: return
        val popup = XPopup.Builder(activity).apply {
            dismissOnTouchOutside(false)
            isDestroyOnDismiss(true)
        }
        val dialog = ModifyHeightDialog(activity, height) { old, new ->
            userHeight = new
            mDatabind.tvUserHeight.text = "身高:$new" + "cm"
            updateMeasureUi(measureMode)
        }
        popup.asCustom(dialog)
        dialog.show()
    }

    private fun checkCameraPermission() {
        if (requireActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            mDatabind.cameraView.setLifecycleOwner(this)
            mDatabind.cameraView.open()
        } else {
            // Request code 100 is matched in onRequestPermissionsResult; if the user refuses, the
            // preview stays closed.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
        }
    }

    /**
     * Releases the camera and removes the sensor listener registered in initView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mDatabind.cameraView.destroy()
        mSensorManager?.unregisterListener(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            // 全部授权后打开相机
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                mDatabind.cameraView.setLifecycleOwner(this)
                mDatabind.cameraView.open()
            }
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // values[1] of the orientation sensor is the pitch. abs folds it into 0–180, so angles
        // above 90 mean the phone is tilted past vertical. The !! throws on a null event.
        angle = abs(event?.values?.get(1)!!) // 数字传感器当前角度
        if (angle.isNaN()) {
            angle = 0f
        }
        currentAngle = angle
        // Labels refresh on every fifth event (counts 0, 5, 10…), while the fields update on every
        // event.
        if (sensorEventCount % 5 == 0) {
            val format = java.lang.String.format(Locale.CHINA, "%.2f", angle)
            mDatabind.tvCameraAngle.text = "镜头角度：$format"
        }
        //测量距离
        angle = (userHeight * tan(angle * Math.PI / 180)).toFloat() // 距离（当前）
        if (angle < 0) {
            angle = -angle
        }
        juli = angle

        if (sensorEventCount % 5 == 0) {
            val juliStr = java.lang.String.format(Locale.CHINA, "%.2f", juli)
            mDatabind.tvDistance.text = "与所测物体相距：$juliStr cm"
        }
        sensorEventCount++
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * Sets the mode and clears both result labels and step so that the next press starts a fresh
     * sequence. A height change or a returned result also calls this to reset the screen.
     */
    private fun updateMeasureUi(index: Int) {
        // 切换测量模式并重置结果
        if (index == 0) {
            mDatabind.tvHint.text = "将靶心对准物体的底部后点击确定"
        } else {
            mDatabind.tvHint.text = "将靶心对准物体正下方的地面后点击确定"
        }
        mDatabind.tvResultDistance.text = "结果水平距离：0cm"
        mDatabind.tvTargetHeight.text = "物体高度：0cm"
        measureMode = index
        step = 0  // 重置测量步骤
        mDatabind.btnBottom.isSelected = index == 0
        mDatabind.btnTop.isSelected = index == 1
    }

    private fun onResultReturned(activityResult: ActivityResult) {
        // Clearing the flag means later measurements in this visit skip the unlock dialog.
        showAdDialog = false
        updateMeasureUi(measureMode)

        //返回测量页累计达到配置次数后展示插屏
        val perChapin = AppConfigModel.mAppConfigBean.sbjgfhpsjm_cqp_rate

        Log.e("66666", "perChapin:$perChapin")
        // The count persists across visits. With a rate of 3, the third return shows the
        // interstitial and sets the count back to 0; a rate of 0 or less never shows it, though
        // the count still grows.
        var count = SpUtils.getInt("tool_back_from_result_count", 0) + 1
        Log.e("66666", "count:$count")
        SpUtils.putInt("tool_back_from_result_count", count)
        if (perChapin > 0 && count >= perChapin) {
            SpUtils.putInt("tool_back_from_result_count", 0)
            Log.e("66666", "展示插屏")
            showInterstitialAd(requireActivity(), 10030)
        }
    }

    /**
     * Step 0 freezes the live distance and the base angle; step 1 takes the top angle and derives
     * the height. Later presses only raise step.
     */
    private fun recordTopMeasurement() {
        val userHeightF = userHeight
        if (step == 0) {
            bottomAngle = currentAngle
            recordedDistance = juli
            mDatabind.tvResultDistance.text = "结果水平距离：" + recordedDistance + "cm"
            mDatabind.tvHint.text = "将靶心对准物体的顶部后点击确定"
        }
        if (step == 1) {
            topAngle = currentAngle
            // Example: 200 cm recorded at 60° gives 200 / 1.732 ≈ 115.5. With a height of 160,
            // the same height the distance was taken from, the result is |160 − 115.5| = 44.5 cm.
            var mKonlong = recordedDistance / tan(topAngle * Math.PI / 180).toFloat()
            if (mKonlong < 0) {
                mKonlong = -mKonlong
            }
            //如果当前角度大于90度，高度加上空隙高度
            if (currentAngle > 90) {
                // currentAngle equals topAngle here. Example: 200 cm at a top angle of 120° gives
                // tan −1.732 and a gap of 115.5 after the flip, so the height is 160 + 115.5 =
                // 275.5 cm.
                targetHeight = abs(userHeightF + mKonlong)
            } else {
                targetHeight = abs(userHeightF - mKonlong)
            }
            showResultPage()
        }
        step++
    }

    /**
     * The distance comes first, then the base angle, then the top angle. Each angle turns into a
     * vertical offset of recordedDistance / tan(angle), and the two offsets are combined according
     * to which side of 90° each angle lies.
     */
    private fun recordBottomMeasurement() {
        if (step == 0) {
            recordedDistance = juli
            mDatabind.tvResultDistance.text = "结果水平距离：" + recordedDistance + "cm"
            mDatabind.tvHint.text = "将靶心对准物体的底部后点击确定"
        }
        if (step == 1) {
            mDatabind.tvHint.text = "将靶心对准物体的顶部后点击确定"
            bottomAngle = currentAngle
            bottomRecordHeight = recordedDistance / tan(bottomAngle * Math.PI / 180).toFloat()
            if (bottomRecordHeight < 0) {
                bottomRecordHeight = -bottomRecordHeight
            }
            Log.e("gaohua", "bottomRecordHeight:$bottomRecordHeight")
        }
        if (step == 2) {
            topAngle = currentAngle
            topRecordHeight = recordedDistance / tan(topAngle * Math.PI / 180).toFloat()
            if (topRecordHeight < 0) {
                topRecordHeight = -topRecordHeight
            }
            Log.e("gaohua", "topRecordHeight:$topRecordHeight")
            Log.e("gaohua", "bottomAngle:$bottomAngle")
            Log.e("gaohua", "topAngle:$topAngle")

            // The branches are tried in order and the first match wins, so the first branch also
            // takes some cases that later branches name. Example: 200 cm with a base of 30° and a
            // top of 60° gives 346.4 and 115.5, so the height is 230.9 cm. If no branch matches,
            // targetHeight keeps its earlier value.
            if (bottomAngle > 0 && topAngle < 90) {
                targetHeight = abs(bottomRecordHeight - topRecordHeight)
            } else if (bottomAngle > 90 && topAngle > 90) {
                targetHeight = abs(topRecordHeight - bottomRecordHeight)
            } else if (bottomAngle > 0 && bottomAngle < 90 && topAngle > 90) {
                targetHeight = abs(topRecordHeight + bottomRecordHeight)
            } else if (bottomAngle == 90f) {
                targetHeight = abs(topRecordHeight)
            } else if (topAngle == 90f) {
                targetHeight = abs(bottomRecordHeight)
            }
            mDatabind.tvTargetHeight.text = "物体高度：" + targetHeight + "cm"
            showResultPage()
        }
        step++
    }

    /**
     * Vertical offset in cm from the base angle; step 1 of the three-press sequence sets it and
     * step 2 reads it.
     */
    private var bottomRecordHeight = 0f

    /**
     * True only when today's finish flag for this ai_type is unset, no global or per-type free
     * uses remain, and ad_type is not 0. The per-type count is stored under the bare ai_type
     * string.
     */
    private fun shouldShowAdDialog(): Boolean {
        // 判断广告类型今日是否已完成
        val isAdTypeUnlocked =
            SpUtils.getBoolean("${homeItem?.ai_type}_ad_finish_today", false)
        // 获取当前广告类型的免费次数
        val freeCountForType = SpUtils.getInt(homeItem?.ai_type.toString(), 0)
        // 获取全局免费次数
        val globalFreeCount = SpUtils.getInt("new_free_num", 0)


        return (!isAdTypeUnlocked &&
                globalFreeCount <= 0 &&
                freeCountForType == 0 && homeItem?.ad_type != 0)
    }

    /**
     * 显示结果页
     */
    private fun showResultPage() {
        // A kind unlocked by a popup ad (is_tan_ad_unlock) shows the unlock dialog first: its video stands for the
        // result page's ad, which isShowAdDialog then skips.
        if (showAdDialog) {
            val activity = lifecycleActivity ?: return
            // ScanUnlockDialog reports 1 to play a rewarded video. Only a rewarded close clears
            // the flag and calls showResultPage again, which then takes the launch path.
            XPopup.Builder(activity).asCustom(ScanUnlockDialog(activity, homeItem?.ai_type ?: 0) {
                if (it == 1) AdPresenter.create(activity).apply {
                    setListener(object : AdPresenter.RewardVideoListener {
                        override fun onAdClose(rewarded: Boolean) {
                            if (!rewarded) return
                            showAdDialog = false
                            showResultPage()
                        }
                    })
                }.show(0, activity)
            }).show()
            return
        }
        // Angles stay in degrees. Height and distance are divided by 100 and rounded to two
        // decimals, so 230.94 cm becomes 2.31.
        val resultBean = ToolMeasureResultBean()
        resultBean.height = userHeight

        resultBean.bottomAngle = df?.format(bottomAngle)?.let { if (it.toFloat().isNaN()) 0f else it.toFloat() }
        resultBean.topAngle = df?.format(topAngle)?.let { if (it.toFloat().isNaN()) 0f else it.toFloat() }
        resultBean.targetHeight = df?.format(targetHeight.div(100f))
            ?.let { if (it.toFloat().isNaN()) 0f else it.toFloat() }
        resultBean.targetDistance = df?.format(recordedDistance.div(100f))
            ?.let { if (it.toFloat().isNaN()) 0f else it.toFloat() }

        // measure_data carries the updated item JSON, including isShowAdDialog. Launching through
        // resultLauncher lets onResultReturned reset the screen when the result page closes.
        val bundle = Bundle().apply {
            putString("result_data", JsonUtils.toJson(resultBean))
            putString("measure_data", measureData)
        }
        // 启动结果页
        BaseReplaceFragmentActivity.startForResult(MeasureDistanceResultFragment(), lifecycleActivity, bundle, resultLauncher)
    }

    /**
     * Shows the shared interstitial for the given ad code; onResultReturned calls it with 10030.
     */
    fun showInterstitialAd(activity: Activity, adCode: Int) {
        val adPresenter = InterFullSinglePresenter.getInstance(activity)
        adPresenter.showAd(adCode, activity)
    }

    companion object {
        /** Opens measuring for the home item that offers it: the page's Intent carries the item's JSON as "measure_data". */
        @JvmStatic
        fun open(activity: Activity?, item: HomeItemBean) {
            activity?.startActivity(BaseReplaceFragmentActivity.buildIntent(MeasureDistanceFragment(), activity)
                .putExtra("measure_data", JsonUtils.toJson(item)))
        }
    }
}
