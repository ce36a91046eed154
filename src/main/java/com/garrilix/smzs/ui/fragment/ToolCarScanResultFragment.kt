/*
 * Shows one car-recognition result and offers a single action on it: save when intentType is 1,
 * delete otherwise. Arguments supply the record id, an optional result and the intent type. If the
 * result is present it is bound at once; if not, loadRecord is called and the scanResultEvent
 * observer binds the reply. Binding writes the first entry into view-model live data for the
 * layout and sets the image from the camera cache or from a loader. The saveResultEvent observer
 * reports the outcome of either action, and initData depends on the fields that initView reads
 * from arguments.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.model.scan.ToolCarScanResultModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.utils.BitmapUtils
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel
import com.garrilix.tool.scan.R
import com.garrilix.tool.scan.databinding.ToolFragmentCarScanResultBinding
import me.hgj.jetpackmvvm.base.appContext
import unnamed.PercentFormatter
import unnamed.StatusBarUtils
import unnamed.ViewHeightUtils

/**
 * 车辆扫描结果页面
 */
class ToolCarScanResultFragment : BaseDbFragment<ToolScanResultViewModel, ToolFragmentCarScanResultBinding>() {

    /**
     * Stays null until arguments or scanResultEvent supply it; while it is null or has an empty
     * list, bindResultView does nothing.
     */
    private var scanResult: ToolCarScanResultModel.Result? = null
    /**
     * Set to true only after a save succeeds, so later save taps on this page show a message
     * instead of saving again.
     */
    private var recordSaved = false  // 标记记录是否已保存
    // 结果图片，优先取相机缓存，否则通过 BitmapUtils 加载
    private var resultBitmap: Bitmap? = null
    // 记录 ID，为空时不支持保存或删除
    private var recordId: String = ""
    // 标记类型，1为识别，2为浏览记录
    private var intentType: Int = 1

    companion object {
        /**
         * The bundle keys must match the ones initView reads back.
         */
        fun newInstance(recordId: String, result: ToolCarScanResultModel.Result, intentType: Int) =
            ToolCarScanResultFragment().apply {
                arguments = Bundle().apply {
                    putString("RECORD_ID", recordId)
                    putParcelable("SCAN_RESULT", result)
                    putInt("INTENT_TYPE", intentType)
                }
            }
    }

    override fun createObserver() {
        super.createObserver()
        // One event reports both save and delete results, so intentType decides which message is
        // shown.
        mViewModel.saveResultEvent.observe(viewLifecycleOwner) { success ->
            if (success) {
                // 根据 intentType 判断操作类型：识别时为保存，浏览记录时为删除
                if (intentType == 1) {
                    recordSaved = true
                    ToastUtils2.show(resources.getString(R.string.save_record_success))
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_success))
                    // ---- 删除操作成功后，返回使用记录界面 ----
                    lifecycleActivity?.finish()
                }
            } else {
                // 根据 intentType 判断操作类型：识别时为保存失败，浏览记录时为删除失败
                if (intentType == 1) {
                    ToastUtils2.show(resources.getString(R.string.save_record_fail))
                } else {
                    ToastUtils2.show(resources.getString(R.string.delete_record_fail))
                }
            }
        }
        // This event answers the loadRecord call made in initData when no result was passed in.
        mViewModel.scanResultEvent.observe(viewLifecycleOwner) {
            scanResult = it
            bindResultView()
        }
    }

    private fun bindResultView() {
        // Only the first entry of resultDataList is shown, and this check lets the non-null
        // assertions below proceed.
        if (!scanResult?.resultDataList.isNullOrEmpty()) {
            mViewModel.titleLiveData.value = scanResult!!.title
            val it = scanResult!!.resultDataList[0]
            mViewModel.nameLiveData.value = it.name
            mViewModel.typeLiveData.value = it.subtitle
            // percent is a fraction; for example, 0.873 becomes 87.3 before it is formatted and
            // "%" is appended.
            mViewModel.percentLiveData.value =
                PercentFormatter.format(it.percent * 100) + "%"

            // 优先复用相机缓存的 Bitmap
            val cacheHolder = ToolCameraViewModel.cacheHolder
            // remove takes the bitmap out of the shared cache, keyed by imgUrl (an empty string
            // when absent), so each cached image is used by only one page.
            val cachedBitmap = cacheHolder.getBitmaps().remove(scanResult?.imgUrl.orEmpty())
            // A recycled bitmap cannot be drawn, so that case falls through to the loader.
            if (cachedBitmap != null && !cachedBitmap.isRecycled) {
                mDatabind.ivFood.setImageBitmap(cachedBitmap)
                resultBitmap = cachedBitmap
            } else {
                BitmapUtils.preloadBitmap(appContext, scanResult?.imgUrl.orEmpty()) { bitmap ->
                    if (bitmap != null) {
                        mDatabind.ivFood.setImageBitmap(bitmap)
                        resultBitmap = bitmap
                    } else {
                        // The placeholder image is shown when loading returns null, and
                        // resultBitmap stays null, so a later save is sent without a bitmap.
                        mDatabind.ivFood.setImageResource(R.mipmap.pic_tool_result_quesheng)
                    }
                }
            }

        }
    }

    override fun initData() {
        // 根据 intentType 设置不同的按钮文字
        if (intentType == 1) {
            //识别结果页显示保存
            mViewModel.buttonText.value = resources.getString(R.string.save_record)
        } else {
            //使用记录页显示删除
            mViewModel.buttonText.value = resources.getString(R.string.delete_record)
        }
        val presenter = AdPresenter2.create(mActivity)
        presenter.setConfig(
            false,
            "车型识别结果页面",
            ""
        )
        presenter.show(lifecycleActivity, mDatabind.adLayout)
        // 如果已有结果数据，直接显示
        if (!scanResult?.resultDataList.isNullOrEmpty()) {
            // Binding is done directly here because a result passed in arguments does not trigger
            // scanResultEvent.
            bindResultView()
        } else {
            // 加载记录详情
            mViewModel.loadRecord(recordId)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(this@ToolCarScanResultFragment.mViewModel)
        mDatabind.setClick(ClickProxy())

        StatusBarUtils.setTranslucent(mActivity)
        val translucentLayout = mDatabind.flTranslucent
        ViewHeightUtils.applyHeight(translucentLayout, StatusBarUtils.getStatusBarHeight(mActivity))
        // 获取传入的参数
        arguments?.let { args ->
            recordId = args.getString("RECORD_ID", "")
            scanResult = args.getParcelable("SCAN_RESULT")
            // When the argument is missing, the page falls back to recognition mode.
            intentType = args.getInt("INTENT_TYPE", 1)
        }
        mDatabind.includeTitle.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                lifecycleActivity?.finish()
            }
        })
    }

    inner class ClickProxy {
        fun onSaveClick() {
            // 首先检查 recordId 是否为空，如果为空则不支持保存操作
            if (TextUtils.isEmpty(recordId)) {
                ToastUtils2.show(resources.getString(R.string.save_record_no_support))
                return
            }

            // 根据 intentType 选择不同的操作：识别时为保存，浏览记录时为删除
            if (intentType == 1) {
                //识别结果页显示保存
                // 检查记录是否已保存
                if (recordSaved) {
                    ToastUtils2.show(resources.getString(R.string.saved_record))
                } else {
                    // Only recordId and imgUrl are copied into the model; the image goes to
                    // saveRecord as a separate argument.
                    val resultModel = ToolScanResultModel().apply {
                        recordId = scanResult?.recordId
                        imgUrl = scanResult?.imgUrl
                    }
                    mViewModel.saveRecord(resultModel, resultBitmap)
                }
            } else {
                //使用记录页显示删除
                val resultModel = ToolScanResultModel().apply {
                    recordId = scanResult?.recordId
                    imgUrl = scanResult?.imgUrl
                }
                // Deleting does not look at recordSaved, because that flag is only set in
                // recognition mode.
                mViewModel.deleteRecord(resultModel)
            }

        }

        fun onGoToScanClick() {
            // 先关闭当前页面
            lifecycleActivity?.finish()
            if (intentType == 2) {
                // 防抖：避免重复快速触发（800ms 内重复点击忽略）
                if (!ClickThrottle.check("goToScanPage", 800)) return

                // 打开扫描界面
                val recordTypeId = scanResult?.type ?: -1
                val defaultType = getAppViewModel().scanTypes.value as ToolScanMainModel.Result.Type?
                val defaultItem = (getAppViewModel().scanTypes.value as ToolScanMainModel.Result.Type?)?.items?.lastOrNull { item -> scanResult?.type == item.type }
                startFragment(
                    ToolScanFragment.newInstance(
                        recordTypeId,
                        defaultItem,
                        defaultType
                    )
                )
            }
        }
    }
}
