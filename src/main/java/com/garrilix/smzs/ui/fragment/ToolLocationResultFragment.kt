/*
 * Shows the result of one scan or one saved record, which is either mode 1 (scan) or mode 2
 * (record), read from the fragment arguments. initView reads the arguments and sets the text
 * content. initData depends on initView having read them first. For types 201, 202 and 203 the
 * image gets marks drawn on it, and the content shows a count with a unit. Other types show the
 * image as it is. The save button calls the view model to save in mode 1 or to delete in mode 2,
 * and the saveResult observer turns the outcome into a dialog, a toast or finishing the activity.
 */
package com.garrilix.smzs.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.ScanMarkDrawer
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentLocationResultBinding
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext
import unnamed.AppConfig
import unnamed.StatusBarUtils
import unnamed.ViewHeightUtils

/**
 * 地标识别结果页面
 */
class ToolLocationResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentLocationResultBinding>() {
    private var scanResult: ToolScanResultModel? = null
    /**
     * Holds the unmarked source bitmap, not the marked copy shown on screen, and it is what onSave
     * passes to saveRecord.
     */
    private var cacheBitmap: android.graphics.Bitmap? = null
    private var recordSaved = false  // true=本次已手动保存
    /**
     * Built up in initView, where list names are appended one per line.
     */
    private var contentText = ""
    private var recordId = ""
    private var intentType = 1 // 1 扫描 2 记录

    companion object {
        /**
         * These bundle keys must match the ones read in initView. An intentType other than 2
         * behaves as scan mode.
         */
        fun newInstance(recordId: String, result: ToolScanResultModel, intentType: Int): ToolLocationResultFragment {
            val fragment = ToolLocationResultFragment()
            val bundle = Bundle()
            bundle.putString("RECORD_ID", recordId)
            bundle.putParcelable("SCAN_RESULT", result)
            bundle.putInt("INTENT_TYPE", intentType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Gets the image from the shared cache or reloads it, draws the result marks on a copy, and
     * sets the content to the mark count plus a unit. If the image fails to load, it counts
     * distinct boxes instead.
     */
    private fun aiResultDraw() {
        if (scanResult?.imgUrl.isNullOrEmpty()) return
        // remove takes the bitmap out of the shared cache, so a later call finds nothing and falls
        // through to preloadBitmap.
        val cached = ToolCameraViewModel.bitmapCache.remove(scanResult?.imgUrl ?: "")
        if (cached != null && !cached.isRecycled) {
            try {
                val itemData = scanResult ?: return
                Result.success(lifecycleScope.launch (Dispatchers.IO) {
                    // Drawing runs on IO on a mutable ARGB_8888 copy, so the cached bitmap itself
                    // stays unmarked.
                    val drawBitmap = cached.copy(android.graphics.Bitmap.Config.ARGB_8888, true)
                    // The returned size is shown with its unit. For example, 12 with type 201
                    // gives "12颗".
                    val validSize = ScanMarkDrawer.drawResultMarks(itemData, drawBitmap)
                    withContext(Dispatchers.Main) {
                        mDatabind.imageBack.setImageBitmap(drawBitmap)
                        val unit = when (itemData.type) {
                            201 -> "颗"
                            202 -> "根"
                            203 -> "根"
                            else -> ""
                        }
                        mViewModel.contentLiveData.value = "${validSize}${unit}"
                        cacheBitmap = cached
                    }
                })
            } catch (e: Throwable) {
                Result.failure<Unit>(e)
            }
            return
        }

        // 缓存不可用时重新加载图片
        com.garrilix.smzs.utils.BitmapUtils.preloadBitmap(
            appContext,
            mViewModel.getImagePath(scanResult)
        ) { bitmap ->
            if (bitmap != null) {
                // The scan result is read again inside the callback, and the drawing is skipped if
                // it is null by then.
                val itemData = scanResult ?: return@preloadBitmap
                lifecycleScope.launch(Dispatchers.IO) {
                    val drawBitmap = bitmap.copy(android.graphics.Bitmap.Config.ARGB_8888, true)
                    val validSize = ScanMarkDrawer.drawResultMarks(itemData, drawBitmap)
                    withContext(Dispatchers.Main) {
                        mDatabind.imageBack.setImageBitmap(drawBitmap)
                        val unit = when (itemData.type) {
                            201 -> "颗"
                            202 -> "根"
                            203 -> "根"
                            else -> ""
                        }
                        mViewModel.contentLiveData.value = "${validSize}${unit}"
                        cacheBitmap = bitmap
                    }
                }
            } else { //失败回显原态
                // This is the fallback when loading fails. It shows a placeholder image and counts
                // boxes keyed by left_top_width_height, so identical boxes count once. Null items
                // and null locations are skipped. For example, three boxes with two identical and
                // type 202 give "2根".
                mDatabind.imageBack.setImageResource(R.mipmap.pic_tool_result_quesheng)
                val hashMap = HashMap<String, ToolScanResultModel.Location>()
                scanResult?.list?.forEach {
                    it?.location?.let { loc ->
                        hashMap["${loc.left}_${loc.top}_${loc.width}_${loc.height}"] = loc
                    }
                }
                val unit = when (scanResult?.type) {
                    201 -> "颗"
                    202 -> "根"
                    203 -> "根"
                    else -> ""
                }
                mViewModel.contentLiveData.value = "${hashMap.size}${unit}"
            }
        }
    }

    private fun updateSwitchState() {
        // The switch is true only when the config flag equals 1.
        appViewModel().switchState.value = AppConfig.smjlbcfz_cqp_switch == 1
    }


    override fun createObserver() {
        super.createObserver()

        // The meaning of the boolean depends on the mode. In mode 1 it reports the save, and
        // otherwise it reports the delete.
        mViewModel.saveResult.observe(viewLifecycleOwner) { success ->
            if (success) {
                if (intentType == 1) {
                    // This flag is set only here, after a successful save, and onSave uses it to
                    // block saving twice.
                    recordSaved = true  // 标记已手动保存
                    // The dialog action finishes this activity and also posts finishEvent through
                    // the app-wide view model.
                    XPopup.Builder(mActivity).asCustom(SaveRecordDialog(mActivity, "记录已保存，可在个人中心查看", "去查看") {
                        lifecycleActivity?.finish()
                        appViewModel().finishEvent.value = true
                    }).show()
                } else {
                    ToastUtils2.showToast(resources.getString(R.string.delete_record_success))
                    lifecycleActivity?.finish()
                }
            } else {
                if (intentType == 1) {
                    ToastUtils2.showToast(resources.getString(R.string.save_record_fail))
                } else {
                    ToastUtils2.showToast(resources.getString(R.string.delete_record_fail))
                }
            }
        }
    }

    override fun initData() {
        // The same button either saves or deletes, depending on the mode, and onSave branches the
        // same way.
        if (intentType == 1) {
            mViewModel.saveButtonText.value = resources.getString(R.string.save_record)
        } else {
            mViewModel.saveButtonText.value = resources.getString(R.string.delete_record)
        }

        AdPresenter2.getInstance(mActivity).apply {
            setConfig(false, "地标识别结果页面", "")
            bindTo(lifecycleActivity, mDatabind.layoutFrame)
        }

        // When scanResult is null, contains(null) is false. When the imgUrl is also empty, no
        // image is set at all.
        if (arrayOf(201,202,203).contains(scanResult?.type) == true) {
            aiResultDraw()
        } else if (scanResult?.imgUrl.isNullOrEmpty().not()) {
            // For other types the cached image is shown as it is, without marks, and is removed
            // from the cache the same way as in aiResultDraw.
            val cached = ToolCameraViewModel.bitmapCache.remove(scanResult?.imgUrl ?: "")
            if (cached != null && !cached.isRecycled) {
                mDatabind.imageBack.setImageBitmap(cached)
                cacheBitmap = cached
            } else {
                com.garrilix.smzs.utils.BitmapUtils.preloadBitmap(
                    appContext,
                    mViewModel.getImagePath(scanResult)
                ) { bitmap ->
                    if (bitmap != null) {
                        mDatabind.imageBack.setImageBitmap(bitmap)
                        cacheBitmap = bitmap
                    } else {
                        mDatabind.imageBack.setImageResource(R.mipmap.pic_tool_result_quesheng)
                    }
                }
            }
        }

        // Resets the shared switch state whenever the page loads. onBack sets it again from config
        // in scan mode.
        appViewModel().switchState.value = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())
        StatusBarUtils.setTranslucentStatusBar(mActivity)
        // Sets the content area's height from the status bar height, because the status bar is
        // made translucent.
        ViewHeightUtils.setViewHeight(mDatabind.layoutContent, StatusBarUtils.getStatusBarHeight(mActivity))

        arguments?.let {
            recordId = it.getString("RECORD_ID", "")
            scanResult = it.getParcelable("SCAN_RESULT")
            // The mode defaults to 1 when the argument is missing.
            intentType = it.getInt("INTENT_TYPE", 1)
            // For types other than the three marked ones, the content comes from count first, then
            // text, then the list names. For example, names "A" and "B" give "A\nB\n". When
            // scanResult is null this branch still runs and sets empty text.
            if (arrayOf(201, 202, 203).contains(scanResult?.type) == false) {
                if (scanResult?.count.isNullOrEmpty().not()) {
                    contentText = scanResult?.count ?: ""
                } else if (scanResult?.text.isNullOrEmpty().not()) {
                    contentText = scanResult?.text ?: ""
                } else if (scanResult?.list.isNullOrEmpty().not()) {
                    scanResult?.list?.forEach {
                        if (it?.name.isNullOrEmpty().not()) {
                            contentText = "${contentText}${it?.name}\n"
                        }
                    }
                }
                mViewModel.contentLiveData.value = contentText
            }
        }

        // The title bar's left button only finishes the activity. Unlike onBack, it does not
        // reopen the scan page or update the switch.
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                lifecycleActivity?.finish()
            }
        })
    }


    /**
     * Bound to the layout through setProxyClick, so the layout's click bindings call these
     * methods.
     */
    inner class ProxyClick {
        fun onBack() {
            // The activity finishes before the mode check. In mode 2 the scan page is then opened
            // for the same type.
            lifecycleActivity?.finish()
            when (intentType) {
                2 -> {
                    // 点击返回直接到扫描功能页面
                    if (ClickThrottle.isAllowed("goToScanPage", 800)) {
                        val hashMyList = appViewModel().resultTypes.value?.myList
                        // 查看list中是否有指定的typeValue
                        val fragment = if (hashMyList?.any { it.typeValue == scanResult?.type } == true) {
                            val listType = appViewModel().resultTypes.value?.myList?.findLast { it.typeValue == scanResult?.type }
                            ToolScanFragment.newInstance(
                                scanResult?.type ?: -1,
                                listType,
                                appViewModel().resultTypes.value
                            )
                        } else {
                            // 否则使用默认数据
                            val listType = appViewModel().defaultResultTypes.value?.myList?.findLast { it.typeValue == scanResult?.type }
                            ToolScanFragment.newInstance(
                                scanResult?.type ?: -1,
                                listType,
                                appViewModel().defaultResultTypes.value
                            )
                        }
                        startFragment(fragment)
                    }
                }
                else -> {
                    // In scan mode and any other mode, returning only updates the shared switch
                    // from config.
                    updateSwitchState()
                }
            }
        }

        fun onSave() {
            // Without a record id, neither saving nor deleting is attempted.
            if (TextUtils.isEmpty(recordId)) {
                // 显示提示，告知用户保存记录功能暂不支持
                ToastUtils2.showToast(resources.getString(R.string.save_record_no_support))
            } else {
                if (intentType == 1) {
                    if (recordSaved) {
                        ToastUtils2.showToast(resources.getString(R.string.saved_record))
                    } else {
                        // The unmarked source bitmap goes to the save. It may be null if no image
                        // has loaded yet.
                        mViewModel.saveRecord(scanResult, cacheBitmap)
                    }
                } else {
                    // The outcome arrives through saveResult. On success the observer finishes the
                    // activity.
                    mViewModel.deleteRecord(scanResult)
                }
            }
        }
    }
}
