/*
 * Shows the outcome of a text scan and lets the user save or delete the matching record. initView
 * reads the record id, the parcelable scan result and the intent type from the arguments and
 * builds the display text. initData loads the result image and opens a TextResultDialog whose
 * action calls saveRecord or deleteRecord on the view model. createObserver handles the one
 * success flag that comes back for either action. The fields filled in initView are read later by
 * initData, the observer and ClickHandler.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.smzs.ScanRecordUpdateEvent
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.ui.dialog.TextResultDialog
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentTextResultBinding
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.getAppContext
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfig
import unnamed.StatusBarUtils
import unnamed.ViewHeightUtils

class ToolTextResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentTextResultBinding>() {

    companion object Factory {
        /**
         * The keys put here are the ones initView reads back. A type of 1 means save mode; any
         * other value means delete mode.
         */
        fun newInstance(recordId: String, result: ToolScanResultModel, type: Int): ToolTextResultFragment {
            return ToolTextResultFragment().apply {
                arguments = Bundle().apply {
                    putString("RECORD_ID", recordId)
                    putParcelable("SCAN_RESULT", result)
                    putInt("INTENT_TYPE", type)
                }
            }
        }
    }

    private var scanResult: ToolScanResultModel? = null
    private var resultBitmap: Bitmap? = null
    private var recordId = ""
    /**
     * The code treats the value 1 as save and every other value as delete, but onBackClick tests
     * only for 2 before sending the user back to the scan page.
     */
    private var intentType = 1 // 1-保存记录 其他-删除记录
    private var resultText = ""
    /**
     * Set once a save succeeds, so a second tap on the dialog action shows a toast instead of
     * saving the record again.
     */
    private var recordSaved = false

    /**
     * 加载开关状态
     */
    private fun loadSwitchState() {
        // The switch is on only when the config flag equals 1. initData turns it off, and
        // onBackClick restores it here in every mode except 2.
        appViewModel().switchLiveData().value = AppConfig.config.smjlbcfz_cqp_switch == 1
    }

    override fun createObserver() {
        super.createObserver()
        // 记录保存或删除结果
        mViewModel.saveResultLiveData().observe(viewLifecycleOwner) { success ->
            if (success) {
                // One LiveData reports both saving and deleting, so intentType decides which of
                // the two actions this result belongs to.
                if (intentType == 1) {
                    // 保存成功
                    recordSaved = true
                    XPopup.Builder(mActivity).asCustom(
                        SaveRecordDialog(
                            mActivity,
                            "记录已保存，可在个人中心查看",
                            "去查看"
                        ) {
                            // The confirm button finishes the activity and sets
                            // recordSavedLiveData so observers elsewhere can react to the save.
                            lifecycleActivity?.finish()
                            appViewModel().recordSavedLiveData().value = true
                        }
                    ).show()
                } else {
                    // 删除成功
                    ToastUtils2.showToast(resources.getString(R.string.delete_record_success))
                    // Posts the update event before the activity finishes, so record lists that
                    // listen on EventBus can refresh.
                    EventBus.getDefault().post(ScanRecordUpdateEvent(true))
                    lifecycleActivity?.finish()
                }
            } else {
                if (intentType == 1) {
                    // 保存失败
                    ToastUtils2.showToast(resources.getString(R.string.save_record_fail))
                } else {
                    // 删除失败
                    ToastUtils2.showToast(resources.getString(R.string.delete_record_fail))
                }
            }
        }
    }

    override fun initData() {
        if (intentType == 1) {
            mViewModel.titleLiveData().value = resources.getString(R.string.save_record)
        } else {
            mViewModel.titleLiveData().value = resources.getString(R.string.delete_record)
        }
        // The image is loaded only when the result has an imgUrl. Otherwise the image view stays
        // unchanged.
        if (!scanResult?.imgUrl.isNullOrEmpty()) {
            // 结果显示
            val bitmap = ToolCameraViewModel.bitmapMap().remove(scanResult?.imgUrl ?: "")
            if (bitmap != null) {
                // 从内存中获取
                mDatabind.imageView.setImageBitmap(bitmap)
                // Kept so that saveRecord can store the image with the record. It stays null until
                // one of the two sources returns a bitmap.
                resultBitmap = bitmap
            } else {
                // 本地加载
                BitmapUtils.preloadBitmap(
                    getAppContext(),
                    mViewModel.getImagePath(scanResult)
                ) { bitmap ->
                    if (bitmap != null) {
                        mDatabind.imageView.setImageBitmap(bitmap)
                        resultBitmap = bitmap
                    } else {
                        // The placeholder image is shown when the local load returns null.
                        mDatabind.imageView.setImageResource(R.mipmap.pic_tool_result_quesheng)
                    }
                }
            }
        }
        // 弹窗显示
        XPopup.Builder(mActivity).asCustom(
            TextResultDialog(
                mActivity, resultText, intentType,
                onSaveDelete = {
                    if (!TextUtils.isEmpty(recordId)) {
                        // Saving or deleting happens only when recordId is not empty. Otherwise
                        // the user sees the "not supported" toast.
                        if (intentType == 1) {
                            if (recordSaved) {
                                ToastUtils2.showToast(resources.getString(R.string.saved_record))
                            } else {
                                mViewModel.saveRecord(scanResult, resultBitmap)
                            }
                        } else {
                            mViewModel.deleteRecord(scanResult)
                        }
                    } else {
                        ToastUtils2.showToast(resources.getString(R.string.save_record_no_support))
                    }
                },
                onDismiss = {
                    lifecycleActivity?.finish()
                },
                onBackClick = {
                    ClickHandler().onBackClick()
                })
        ).show()

        // 隐藏开关
        appViewModel().switchLiveData().value = false
    }

    inner class ClickHandler {
        fun onBackClick() {
            lifecycleActivity?.finish()
            // In mode 2 the activity finishes and the scan page opens again for the same tool
            // type. In every other mode the switch state is loaded from config.
            if (intentType == 2) {
                // 跳转到扫描页
                if (!ClickThrottle.isAllowed("goToScanPage", 800)) return
                val toolType = scanResult?.type ?: -1
                // findLast picks the last entry whose typeId matches. The result is null if no
                // entry matches or the list is missing, and it is passed on as null.
                val toolTypeModel = appViewModel().scanTypeLiveData().value?.myLists?.findLast { it.typeId == scanResult?.type }
                this@ToolTextResultFragment.startFragment(ToolScanFragment.startScan(toolType, toolTypeModel, appViewModel().scanTypeLiveData().value))
            } else {
                loadSwitchState()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setHandler(ClickHandler())

        // 设置沉浸式状态栏
        StatusBarUtils.setTranslucent(mActivity)
        // Sets the top frame's height to the status bar height so the content below clears the
        // translucent status bar.
        ViewHeightUtils.setHeight(
            mDatabind.rootFrame,
            StatusBarUtils.getHeight(mActivity)
        )
        arguments?.let { arg ->
            recordId = arg.getString("RECORD_ID", "")
            scanResult = arg.getParcelable("SCAN_RESULT")
            intentType = arg.getInt("INTENT_TYPE", 1)
            // Non-empty text is used as it is. Otherwise each list entry's name is appended with a
            // newline, and null or empty names are skipped. For example, the names "A", null and
            // "B" give "A\nB\n".
            if (!scanResult?.text.isNullOrEmpty()) {
                resultText = scanResult?.text ?: ""
            } else {
                scanResult?.list?.let { textList ->
                    if (textList.isNotEmpty()) {
                        textList.forEach { text ->
                            if (!text?.name.isNullOrEmpty()) {
                                resultText += text?.name + "\n"
                            }
                        }
                    }
                }
            }
            // Stored on the view model so the bound layout can show the built text.
            mViewModel.textLiveData().value = resultText
        }
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                lifecycleActivity?.finish()
            }
        })
    }

}
