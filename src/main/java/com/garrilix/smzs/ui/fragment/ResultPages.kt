package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.smzs.ScanRecordUpdateEvent
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.ui.dialog.SaveRecordDialog
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.appContext
import org.greenrobot.eventbus.EventBus
import unnamed.StatusBarUtils
import unnamed.ViewHeightUtils

/**
 * What the result pages of a recognised kind share: the picture, saving (scan mode, intentType 1) or deleting
 * (record mode, 2) the record, and going back to the scan page.
 */
internal class ResultRecordActions(
    private val fragment: BaseDbFragment<ToolScanResultViewModel, *>,
    private val recordId: String,
    private val intentType: Int,
) {
    var model: ToolScanResultModel? = null
    var bitmap: Bitmap? = null
    private var recordSaved = false
    private val vm get() = fragment.mViewModel

    /** The translucent status bar over [spacer], and the title bar's back arrow leaving the page. */
    fun setUpBars(spacer: View, titleBar: TitleBar) {
        StatusBarUtils.setTranslucent(fragment.mActivity)
        ViewHeightUtils.setHeight(spacer, StatusBarUtils.getHeight(fragment.mActivity))
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                fragment.lifecycleActivity?.finish()
            }
        })
    }

    /** The save / delete label; the outcome of a save or delete as the pages show it. */
    fun observe() {
        vm.saveButtonText.value = fragment.getString(if (intentType == 1) R.string.save_record else R.string.delete_record)
        vm.saveResult.observe(fragment.viewLifecycleOwner) { success ->
            val activity = fragment.lifecycleActivity ?: return@observe
            when {
                success && intentType == 1 -> {
                    recordSaved = true
                    XPopup.Builder(activity).asCustom(SaveRecordDialog(activity, "记录已保存，可在个人中心查看", "去查看") {
                        activity.finish()
                        appViewModel().recordSavedLiveData().value = true
                    }).show()
                }
                success -> {
                    ToastUtils2.showToast(fragment.getString(R.string.delete_record_success))
                    EventBus.getDefault().post(ScanRecordUpdateEvent(true))
                    activity.finish()
                }
                else -> ToastUtils2.showToast(
                    fragment.getString(if (intentType == 1) R.string.save_record_fail else R.string.delete_record_fail))
            }
        }
    }

    /** Shows the picture kept by the scan page, else the one at the record's path, else the placeholder. */
    fun showImage(imageView: ImageView) {
        val url = model?.imgUrl
        if (url.isNullOrEmpty()) return
        val cached = ToolCameraViewModel.bitmapCache.remove(url)
        if (cached != null && !cached.isRecycled) {
            imageView.setImageBitmap(cached)
            bitmap = cached
            return
        }
        BitmapUtils.preloadBitmap(appContext, vm.getImagePath(model)) { loaded ->
            if (loaded != null) {
                imageView.setImageBitmap(loaded)
                bitmap = loaded
            } else {
                imageView.setImageResource(R.mipmap.pic_tool_result_quesheng)
            }
        }
    }

    fun saveOrDelete() {
        if (recordId.isEmpty()) {
            ToastUtils2.showToast(fragment.getString(R.string.save_record_no_support))
        } else if (intentType != 1) {
            vm.deleteRecord(model)
        } else if (recordSaved) {
            ToastUtils2.showToast(fragment.getString(R.string.saved_record))
        } else {
            vm.saveRecord(model, bitmap)
        }
    }

    /** Leaves the page; a record opened from the list goes on to the scan page of its kind. */
    fun backToScan() {
        fragment.lifecycleActivity?.finish()
        if (intentType != 2 || !ClickThrottle.isAllowed("goToScanPage", 800)) return
        val typeData = appViewModel().scanTypeLiveData().value
        val item = typeData?.myLists?.findLast { it.typeId == model?.type }
        fragment.startFragment(ToolScanFragment.startScan(model?.type ?: -1, item, typeData))
    }
}

/** Puts the recognised arguments of a result page into its fragment. */
internal fun <F : Fragment> F.withResult(recordId: String, result: android.os.Parcelable, intentType: Int): F = apply {
    arguments = android.os.Bundle().apply {
        putString("RECORD_ID", recordId)
        putParcelable("SCAN_RESULT", result)
        putInt("INTENT_TYPE", intentType)
    }
}
