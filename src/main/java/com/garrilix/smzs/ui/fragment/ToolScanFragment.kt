/*
 * Runs the capture flow for the chosen recognition kind. initView builds the kind tabs from the
 * arguments and wires the camera; camera pictures and album picks both reach the crop view through
 * scanImageUri. captureClick then either shoots or confirms: confirmPicture may show the unlock
 * dialog first, and cropAndRecognise crops and hands the crop on. The view model's recognized
 * value then drives openResult, which picks the result page by kind. The steps share the view
 * model's resultState, loadingState and croppingState, plus scanType and selectItem.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.event.ScanSuccessEvent
import com.garrilix.common.event.TabSwitchEvent
import com.garrilix.common.model.scan.ToolCarInfoResultModel
import com.garrilix.common.model.scan.ToolCarScanResultModel
import com.garrilix.common.model.scan.ToolMoneyResultModel
import com.garrilix.common.model.scan.ToolScanMainModel.Result.Type
import com.garrilix.common.model.scan.ToolScanMainModel.Result.Type.MyList
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.jxjb.ui.dialog.ScanUnlockDialog
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.smzs.device.CameraStandIn
import com.garrilix.smzs.utils.GlideImageEngine
import com.garrilix.smzs.viewmodel.ToolCameraViewModel
import com.garrilix.smzs.viewmodel.ToolThermometryViewModel
import com.garrilix.tool.scan.databinding.ToolFragmentCameraBinding
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import com.yalantis.ucrop.callback.BitmapCropCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import unnamed.StatusBarUtils
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * 拍照识别页面: pick a kind, take a picture (or pick one from the album), crop it, recognise it, then open the
 * kind's result page with the record the server keeps. Kinds that need unlocking pass the free-use gate first.
 */
class ToolScanFragment : BaseDbFragment<ToolCameraViewModel, ToolFragmentCameraBinding>() {

    companion object {
        /**
         * [scanType] -1 takes the kind of [item]. [openCamera] false opens the album at once; [showTabs] shows the
         * kind tabs; [fromCalculate] marks the counting page as the opener.
         */
        fun newInstance(
            scanType: Int, item: MyList?, type: Type?,
            openCamera: Boolean = true, showTabs: Boolean = true, fromCalculate: Boolean = false
        ): Fragment = ToolScanFragment().apply {
            // The kind list and item travel as parcelables and are read back with getParcelable in
            // initView.
            arguments = bundleOf(
                "SCAN_TYPE" to scanType, "SELECT_ITEM_DATA" to item, "TYPE_DATA" to type,
                "OPEN_CAMERA" to openCamera, "SHOW_TABS" to showTabs, "FROM_CALCULATE" to fromCalculate
            )
        }

        fun startScan(scanType: Int, item: MyList?, type: Type?): Fragment = newInstance(scanType, item, type)
    }

    val TAG = "ToolScanFragment"

    /** Names the pictures of one capture (picture, crop and upload). */
    var sessionId = 0L
        /**
         * Set to the current time whenever a picture is put into the crop view, and used in the
         * crop file's name.
         */
        private set

    private var released = false
    private var kinds: List<MyList> = listOf()
    private var scanType = -1
    private var selectItem: MyList? = null
    private val unlockGate: ToolThermometryViewModel by viewModels()

    val magicIndicator: MagicIndicator get() = mDatabind.magicIndicator
    val typeSelector = TypeSelector()

    /**
     * A page that is released, detached or without a view cannot touch its binding, so callbacks
     * bail out on true.
     */
    fun isReleased() = released || !isAdded || view == null

    inner class TypeSelector {
        fun select(id: Int) {
            scanType = id
            // The last kind with this id wins; if none matches, the previous item stays selected
            // while scanType still takes the new id.
            selectItem = kinds.findLast { it.typeId == id } ?: selectItem
            // The unlock gate is told on every switch so that its free-use checks refer to the new
            // kind.
            unlockGate.setCurrentItem(selectItem)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())
        StatusBarUtils.setTranslucent(mActivity)
        val args = arguments ?: Bundle()
        val typeData: Type? = args.getParcelable("TYPE_DATA")
        selectItem = args.getParcelable("SELECT_ITEM_DATA")
        // Only kinds flagged inside_tab_show "1" become tabs; without type data the selected item
        // is the only tab, or there are none.
        kinds = typeData?.myLists?.filter { it.inside_tab_show == "1" } ?: listOfNotNull(selectItem)
        val type = args.getInt("SCAN_TYPE", -1)
        // Starting kind: the explicit scan type, else the selected item's, else the first tab's,
        // else -1. For example, SCAN_TYPE -1 with an item of typeId 104 starts on 104.
        typeSelector.select(if (type != -1) type else selectItem?.typeId ?: kinds.firstOrNull()?.typeId ?: -1)
        mViewModel.setCategory(scanType)
        selectItem?.let { mViewModel.setSelectedItem(it) }

        magicIndicator.navigator = CommonNavigator(mActivity).apply {
            isAdjustMode = kinds.size <= 5
            adapter = ToolScanTitleAdapter(kinds, this@ToolScanFragment)
        }
        magicIndicator.visibility = if (args.getBoolean("SHOW_TABS", true)) android.view.View.VISIBLE else android.view.View.GONE
        // If the current kind is not among the tabs, indexOfFirst gives -1 and the first tab is
        // highlighted instead.
        val index = kinds.indexOfFirst { it.typeId == scanType }.coerceAtLeast(0)
        // With no pager attached, selecting the page and reporting a zero scroll offset places the
        // indicator on that tab directly.
        magicIndicator.onPageSelected(index)
        magicIndicator.onPageScrolled(index, 0f, 0)

        mDatabind.cameraView.setLifecycleOwner(viewLifecycleOwner)
        mDatabind.cameraView.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                // The bitmap is decoded asynchronously; a null bitmap or a page released in the
                // meantime drops the picture.
                result.toBitmap { bitmap -> if (bitmap != null && !isReleased()) showPicture(bitmap) }
            }
        })
        mDatabind.cropView.cropImageView.setTransformImageListener(ToolScanFragmentSetupImageListener(this))
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.recognized.observe(viewLifecycleOwner) { (type, data) -> openResult(type, data) }
        mViewModel.recognizeError.observe(viewLifecycleOwner) { ToastUtils.showToast(context, it) }
        // "去查看" on a saved record: the scan page closes and the home shows the mine tab, where the records are.
        val goToRecords = androidx.lifecycle.Observer<Boolean> { go ->
            if (go != true) return@Observer
            // Both flags are reset before acting, so a stored true is not acted on again when
            // LiveData delivers it to a later observer.
            appViewModel().recordSavedLiveData().value = false
            appViewModel().finishEvent.value = false
            EventBus.getDefault().post(TabSwitchEvent(this, TabBean(25, "我的")))
            lifecycleActivity?.finish()
        }
        appViewModel().recordSavedLiveData().observe(viewLifecycleOwner, goToRecords)
        appViewModel().finishEvent.observe(viewLifecycleOwner, goToRecords)
        // The unlock video was watched: the waiting picture is recognised.
        unlockGate.getAdClosedLiveData().observe(viewLifecycleOwner) { closed ->
            if (closed == true && mViewModel.resultState.value == true) cropAndRecognise()
        }
    }

    override fun initData() {
        // Only an explicit false opens the album at once; missing arguments give null, which
        // leaves the camera shown.
        if (arguments?.getBoolean("OPEN_CAMERA", true) == false) ProxyClick().albumClick()
    }

    override fun onDestroyView() {
        released = true
        super.onDestroyView()
    }

    /** Shows [uri] for cropping; the crop is what gets recognised. */
    fun scanImageUri(uri: Uri) {
        if (isReleased()) return
        // Each new picture gets a fresh session id, so its crop is written to its own
        // crop_<millis>.jpg file.
        sessionId = System.currentTimeMillis()
        val output = Uri.fromFile(File(scanDir(), "crop_$sessionId.jpg"))
        try {
            mDatabind.cropView.cropImageView.setImageUri(uri, output)
        } catch (e: RuntimeException) {
            // If the crop view cannot load the picture, the failure handler runs and the page
            // keeps its previous state.
            onLoadFailure()
            return
        }
        mViewModel.resultState.value = true
        mViewModel.previewState.value = true
    }

    private fun scanDir() = File(requireContext().cacheDir, "scan").apply { mkdirs() }

    private fun showPicture(bitmap: Bitmap) {
        val file = File(scanDir(), "picture_${System.currentTimeMillis()}.jpg")
        // The camera picture is saved as a quality-95 JPEG so the crop view can load it from a
        // file uri.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        scanImageUri(Uri.fromFile(file))
    }

    /** Crops the shown picture and recognises the crop, unless the kind is locked: then the unlock dialog shows. */
    private fun confirmPicture() {
        // Without an attached activity neither the dialog nor the recognition can run.
        val activity = lifecycleActivity ?: return
        unlockGate.setCurrentItem(selectItem)
        // Only kinds flagged is_tan_ad_unlock 1 are gated, and only while the gate says the video
        // is due. The dialog's choice 1 starts the video, and recognition resumes from the
        // ad-closed observer in createObserver.
        if (selectItem?.is_tan_ad_unlock == 1 && unlockGate.shouldShowAd()) {
            XPopup.Builder(activity).asCustom(ScanUnlockDialog(activity, scanType) {
                if (it == 1) unlockGate.showAd(activity, selectItem?.ad_type ?: 1)
            }).show()
            return
        }
        cropAndRecognise()
    }

    private fun cropAndRecognise() {
        mViewModel.croppingState.value = true
        // The category is set again so the upload uses the kind selected at confirm time, not the
        // one at start.
        mViewModel.setCategory(scanType)
        mDatabind.cropView.cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, object : BitmapCropCallback {
            override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                mViewModel.croppingState.value = false
                lifecycleScope.launch(Dispatchers.IO) { handleCroppedBitmap(Ref.ObjectRef(), resultUri) }
            }

            override fun onCropFailure(t: Throwable) {
                onCropFailure()
            }
        })
    }

    /** Opens the result page of the recognised kind with the record the server made. */
    private fun openResult(type: Int, data: JsonObject) {
        unlockGate.setCurrentItem(selectItem)
        // A successful recognition uses up one free use of the selected kind.
        unlockGate.consumeFreeUse()
        EventBus.getDefault().post(ScanSuccessEvent())
        val gson = Gson()
        val recordId = data.get("record_id")?.asString ?: ""
        // Money, car info and car model answers (113, 206, 207) parse into their own result types.
        // Every other kind parses into ToolScanResultModel, with its type set from the request.
        val page: Fragment? = when (type) {
            113 -> ToolMoneyScanResultFragment.newInstance(recordId, gson.fromJson(data, ToolMoneyResultModel.Result::class.java), 1)
            206 -> ToolCarInfoResultFragment.newInstance(recordId, gson.fromJson(data, ToolCarInfoResultModel.Result::class.java), 1)
            207 -> ToolCarScanResultFragment.newInstance(recordId, gson.fromJson(data, ToolCarScanResultModel.Result::class.java), 1)
            else -> {
                val model = gson.fromJson(data, ToolScanResultModel::class.java).apply { this.type = type }
                when (type) {
                    101 -> ToolTextResultFragment.newInstance(recordId, model, 1)
                    102 -> ToolQRCodeResultFragment.newInstance(model)
                    104 -> ToolFoodResultFragment.newInstance(recordId, model, 1)
                    // Several kinds share a page: 105 and 201 to 203 use the location page, 106
                    // and 107 the animal page with a plant or animal label, and 108 and 112 the
                    // general page.
                    105, 201, 202, 203 -> ToolLocationResultFragment.newInstance(recordId, model, 1)
                    106 -> ToolAnimalResultFragment.newInstance(recordId, "植物名", model, 1)
                    107 -> ToolAnimalResultFragment.newInstance(recordId, "动物名", model, 1)
                    108, 112 -> ToolAllScanResultFragment.newInstance(recordId, model, 1)
                    else -> null
                }
            }
        }
        // The page returns to the camera preview before the result opens; an unknown kind gives no
        // page, so only this reset happens.
        mViewModel.reload()
        page?.let { startFragment(it) }
    }

    inner class ProxyClick {
        fun torchSwitchClick() {
            val camera = mDatabind.cameraView
            camera.flash = if (camera.flash == Flash.TORCH) Flash.OFF else Flash.TORCH
        }

        /** The shutter while shooting; the confirm button while a picture is shown. */
        fun captureClick() {
            // Clicks are ignored while a recognition is running.
            if (mViewModel.loadingState.value == true) return
            // With a picture shown, the click confirms it; otherwise it shoots with the opened
            // camera, and the picture arrives in onPictureTaken.
            if (mViewModel.resultState.value == true) {
                confirmPicture()
            } else if (mDatabind.cameraView.isOpened) {
                mDatabind.cameraView.takePicture()
            } else {
                showPicture(CameraStandIn.takePicture(mDatabind.cameraView))
            }
        }

        /** The "拍照" tab: back to the camera. */
        fun updateTabState() = mViewModel.reload()

        /** The "相册" tab. */
        fun secondTabClick() = albumClick()

        fun albumClick() {
            PictureSelector.create(this@ToolScanFragment)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .forResult(ImageSelectCallback(this@ToolScanFragment))
        }

        /** Retake: drops the shown picture. */
        fun switchCamera() = mViewModel.reload()

        /** Resets the crop: the shown picture again, as it was taken. */
        fun optionTextClick() {
            // Reloading the crop view's input picture discards the current crop and starts a new
            // session id and crop file; with no input, nothing happens.
            mDatabind.cropView.cropImageView.imageInputUri?.let { scanImageUri(it) }
        }

        /** Closes the page. */
        fun flashClick() {
            lifecycleActivity?.finish()
        }
    }
}
