/*
 * Runs a thermometry flow: it checks camera and location permissions, opens a camera preview,
 * waits for a location fix, then opens a weather result screen. handleThermometryAction is the
 * entry point. It runs on the first resume, from the start button, and again from the permission
 * callbacks. It drains two channels, starts a coroutine that waits on locationChannel, and starts
 * location. createObserver forwards location LiveData into that channel. The result screen opens
 * only once both `ready` and `location` are set. Each return from it is counted and may trigger an
 * interstitial.
 */
package com.garrilix.smzs.dw

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.baidu.location.BDLocation
import com.garrilix.common.app.AppConstants
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.ui.fragment.ToolWeatherResultFragment
import com.garrilix.smzs.viewmodel.ToolThermometryViewModel
import com.garrilix.tool.scan.databinding.ToolFragmentThermometryBinding
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityHelper
import unnamed.LogUtils
import unnamed.PreferenceUtils

class ToolThermometryFragment : BaseDbFragment<ToolThermometryViewModel, ToolFragmentThermometryBinding>() {
    private val TAG: String = ToolThermometryFragment::class.java.simpleName
    /**
     * Both keys are preference flags that start as true and are flipped to false the first time
     * they are read, so each gated step happens once per stored state.
     */
    private var firstEnterKey = "${TAG}_FIRST_ENTER_KEY"
    private var firstLocationPermissionKey = "${TAG}_FIRST_REQUEST_LOCATION_PERMISSION_KEY"
    private val proxyClick: ProxyClick by lazy { ProxyClick() }

    /**
     * Bound to the layout through setHandler in initView, so its methods are called from
     * data-bound views.
     */
    inner class ProxyClick {
        fun onBackClick() {
           mActivity.finish()
        }

        fun onStartClick() {
            // Rejects a second start while a measurement coroutine is still running; otherwise the
            // previous job would be cancelled mid-wait.
            if (thermometryJob != null && thermometryJob!!.isActive) {
                toast("正在测温中！")
            } else {
                runCatching {
                    handleThermometryAction(true)
                }
            }
        }

        /**
         * 打开检测结果页
         */
        fun openWeatherResult() {
            // Two callers reach this: the measurement job once a location arrives, and the
            // buttonVisible observer. Whichever comes second finds both conditions met. Clearing
            // location and ready below makes each measurement open at most one result screen.
            if (ready.not()) return
            val location = this@ToolThermometryFragment.location ?: return
            this@ToolThermometryFragment.location = null
            ready = false
            mViewModel.consumeFreeUse()
            mViewModel.updateButtonState()
            // The second argument is longitude then latitude, so longitude 116.4 and latitude 39.9
            // give "116.4,39.9". A null adCode becomes an empty string.
            val weatherResultFragment: Fragment = ToolWeatherResultFragment.newInstance(
                formatLocation(location).toString(),
                location.getLongitude().toString() + "," + location.getLatitude(),
                location.adCode.orEmpty()
            )
            // Launched through resultLauncher so that returning from the result screen runs
            // onThermometryResult.
            val goToIntent = BaseReplaceFragmentActivity.buildIntent(weatherResultFragment, mActivity)
            resultLauncher.launch(goToIntent)
        }
    }
    companion object {
        /**
         * The item is stored under "SELECT_ITEM_DATA" and read back into the view model in
         * initView.
         */
        fun newInstance(item: ToolScanMainModel.Result.Type.MyList?): Fragment {
            val args = Bundle()
            args.putParcelable("SELECT_ITEM_DATA", item)
            return ToolThermometryFragment().apply {
                arguments = args
            }
        }
    }
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>


    /**
     * Remembers the last immediately value. The permission callbacks call handleThermometryAction
     * without an argument, so a flow interrupted by a permission prompt resumes in the same mode.
     */
    private var forceStart = false
    private val requestMultiplePermissionsContract =
        ActivityResultContracts.RequestMultiplePermissions()
    private lateinit var locationPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var cameraPermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Reads mDatabind on every access, so it is only usable while the binding exists.
     */
    private val cameraView: CameraView
        get() = mDatabind.cameraView

    private fun initCameraView() {
        // Tying the view to this fragment's lifecycle lets CameraView open and close the camera
        // with it.
        cameraView.setLifecycleOwner(this)
        cameraView.addCameraListener(object : CameraListener() {
            override fun onCameraOpened(options: CameraOptions) {
                super.onCameraOpened(options)
                logMessage("onCameraOpened")
            }

            override fun onPictureTaken(result: PictureResult) {
                logMessage("onPictureTaken $result")
                // The channel is unlimited, so send never suspends; the coroutine only moves the
                // call off the callback.
                lifecycleScope.launch(Dispatchers.Default){
                    pictureChannel.send(result)
                }
            }

            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                logMessage("onCameraError ${exception.stackTraceToString()}")
            }

            override fun onVideoTaken(result: VideoResult) {
                logMessage("onPictureTaken $result")
            }
        })
    }

    /**
     * Both channels are unlimited, so producers never block; stale items are drained at the start
     * of each immediate measurement.
     */
    private val pictureChannel = Channel<PictureResult>(Channel.UNLIMITED)
    /**
     * A null element marks a failed location fix and makes the waiting job stop with a toast.
     */
    private val locationChannel = Channel<BDLocation?>(Channel.UNLIMITED)
    private fun obtainCameraPermission(): Boolean {
        if (isFragmentDestroyed()) {
            return false
        }

        // An already opened camera implies the permission was granted, so the checks are skipped.
        if (cameraView.isOpened) {
            return true
        }

        val activity = requireActivity()
        val hasCameraPermission = ToolPermissionUtils.hasCameraPermission(activity)
        val shouldShowRationaleCamera = ToolPermissionUtils.shouldShowRationale(activity)
        // "Request_Camera" stays true until the first camera permission result arrives. While it
        // is true, or the system suggests a rationale, the permission is requested directly;
        // otherwise the app settings page is opened.
        val isFirstRequestCamera = PreferenceUtils.getBoolean("Request_Camera",true)
        if(!hasCameraPermission){
            PermissionDialogHelper.showCameraDialog(activity){
                if(isFirstRequestCamera || shouldShowRationaleCamera){
                    // Stops CameraView from issuing its own permission request, so only the
                    // launcher asks.
                    cameraView.setRequestPermissions(false)
                    cameraPermissionLauncher.launch(ToolPermissionUtils.getCameraPermissions())
                }else{
                    val appSettingsIntent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", activity.packageName, null)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    startActivity(appSettingsIntent)
                    cameraView.setRequestPermissions(false)
                }
            }
            // Returns false even though a dialog is showing; the flow continues later from
            // onCameraPermissionResult.
            return false
        }

        return true
    }

    /**
     * Posting through lifecycleScope lets this be called from Default-dispatcher coroutines, since
     * lifecycleScope runs on the main thread.
     */
    private fun toast(msg:String){
        lifecycleScope.launch {
            ToastHelper.show(msg)
        }
    }
    private fun obtainLocationPermission(): Boolean {
        if (isFragmentDestroyed()) {
            return false
        }

        // Location already running implies the permission is held.
        if (BDLocationHelper.isStarted) {
            return true
        }
        val activity = requireActivity()
        val hasCameraPermission = BDLocationHelper.hasLocationPermission(activity)
        val shouldShowRationaleLocation = BDLocationHelper.shouldShowRationale(activity)
        val checkCameraPermissionResult = hasCameraPermission
        // Same first-request logic as the camera check, using the "Request_Location" flag.
        val requestCameraResult = PreferenceUtils.getBoolean("Request_Location",true)


        if(!checkCameraPermissionResult){
            PermissionDialogHelper.showLocationDialog(activity) {
                if(requestCameraResult || shouldShowRationaleLocation){
                    //首次请求权限
                    locationPermissionLauncher.launch(BDLocationHelper.permissions)
                } else {
                    //跳转权限设置页面

                    val appSettingsIntent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", activity.packageName, null)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    startActivity(appSettingsIntent)
                }
            }
            return false
        }

        return true
    }

    private fun logMessage(msg:String) {
        LogUtils.log(TAG,msg)
    }
    private var thermometryJob: Job? = null
    private var ready: Boolean = false//是否可以打开结果页

    /**
     * Camera permission is mandatory here. Location permission is asked only on the first call
     * where firstLocationPermissionKey is still true. Later calls proceed without it and use an
     * empty BDLocation.
     */
    fun handleThermometryAction(immediately: Boolean = forceStart) {
        forceStart = immediately
        if(isFragmentDestroyed()){
            return
        }
        //检查权限
        if(!obtainCameraPermission()){
            return
        }
        val requestLocation =
            PreferenceUtils.getBoolean(firstLocationPermissionKey, true)
        if(requestLocation){
            PreferenceUtils.putBoolean(firstLocationPermissionKey, false)
            if(!obtainLocationPermission()){
                return
            }
        }

        if(!cameraView.isOpened){
            cameraView.open()
        }
        if(immediately){
            //清空管道
            while (pictureChannel.tryReceive().getOrNull() != null) {
            }
            // isSuccess is used here because null is a valid element; stopping at getOrNull would
            // leave items queued behind a null.
            while (locationChannel.tryReceive().isSuccess) {
            }

            thermometryJob?.takeIf { it.isActive }?.cancel()
            ready = false
            location = null
            // With the button hidden, ready is set at once. Otherwise an ad is shown and ready is
            // set by the next buttonVisible emission in createObserver.
            if (mViewModel.buttonVisible.value == false) {
                ready = true
            } else {
                mViewModel.showAd(mActivity, mViewModel.getCurrentItem()?.ad_type ?: 0)
            }
            thermometryJob = lifecycleScope.launch {
                withContext(Dispatchers.Default) {
                    var locationData: BDLocation?
                    if (!BDLocationHelper.hasLocationPermission(AppConstants.mApp)) {
                        locationData = BDLocation()
                    } else {
                        val locationDataAsync = async(Dispatchers.Default) {
                            // Suspends until createObserver forwards the next LiveData value; the
                            // channel was drained above, so stale fixes are not used.
                            locationChannel.receive()
                        }
                        locationData = locationDataAsync.await()
                        if (locationData == null) {
                            toast("定位获取失败")
                            return@withContext
                        }
                    }
                    // location and ready are also touched by main-thread callbacks, so they are
                    // set and checked on Main.
                    withContext(Dispatchers.Main) {
                        location = locationData
                        proxyClick.openWeatherResult()
                    }
                }
            }
            // Location starts after the job is launched, so the job is already waiting when the
            // first fix is sent. A failure here is swallowed, and the job then stays suspended.
            runCatching {
                BDLocationHelper.start(AppConstants.mApp)
            }
        }
    }

    private var location: BDLocation? = null

    override fun onResume() {
        super.onResume()
        ActivityHelper.onActivityResume(mActivity)
        // Auto-starts a measurement only on the first resume ever recorded by this flag.
        if (PreferenceUtils.getBoolean(firstEnterKey, true)) {
            PreferenceUtils.putBoolean(firstEnterKey, false)
            runCatching {
                handleThermometryAction(true)
            }
        }
        mViewModel.updateButtonState()

    }

    override fun createObserver() {
        // Every value, including null, is forwarded before the checks below, so the waiting job
        // always gets a result.
        BDLocationHelper.locationLiveData.observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.Default){
                locationChannel.send(it)
            }
            if(it == null){
                return@observe
            }
            if (isFragmentDestroyed()) {
                return@observe
            }
            //测温任务未在进行时停止定位
            if(thermometryJob == null || thermometryJob?.isActive == false){
                if(BDLocationHelper.isStarted){
                    BDLocationHelper.stopLocation()
                }
            }
        }
       // Any emission marks the flow ready, whether or not a location has arrived yet.
       mViewModel.buttonVisible.observe(viewLifecycleOwner){
           ready = true
           proxyClick.openWeatherResult()
       }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setHandler(proxyClick)
        arguments?.run {
            mViewModel.setCurrentItem(getParcelable<ToolScanMainModel.Result.Type.MyList>("SELECT_ITEM_DATA"))
        }
        //注册位置权限申请结果回调
        locationPermissionLauncher =
            registerForActivityResult(requestMultiplePermissionsContract) { result ->
                onLocationPermissionResult(result)
            }
        //注册相机权限申请结果回调
        cameraPermissionLauncher =
            registerForActivityResult(requestMultiplePermissionsContract) { result ->
                onCameraPermissionResult(result)
            }
        //注册结果页跳转回调
        this.resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onThermometryResult(result)

        }
        initCameraView()
        // Force-show is enabled only when is_tan_ad_unlock equals 1 and shouldShowAd returns true.
        mViewModel.setForceShow(if(mViewModel.getCurrentItem()?.is_tan_ad_unlock == 1){
            mViewModel.shouldShowAd()
        }else{
            false
        })
        mViewModel.updateButtonState()
    }

    //请求位置权限的结果回调
    private fun onLocationPermissionResult(
        isGranted: Map<String, Boolean>,
    ) {
        // all on an empty map is true, so an empty result counts as granted.
        val granted = isGranted.all { it.value }
        if (granted) {
            // Deferred with post so the restart runs after the callback returns; if the view is
            // null, nothing restarts.
            view?.post {
                runCatching {
                    handleThermometryAction()
                }
            }
        }
        // Cleared whatever the outcome, so a later denial leads to the settings page instead of a
        // new prompt.
        PreferenceUtils.putBoolean("Request_Location",false)
    }

    //请求相机权限的结果回调
    private fun onCameraPermissionResult(isGranted: Map<String, Boolean>) {
        val granted = isGranted.all { it.value }
        if (granted) {
            view?.post {
                runCatching {
                    handleThermometryAction()
                }
            }
        }
        PreferenceUtils.putBoolean("Request_Camera",false)

    }

    private fun onThermometryResult(result: ActivityResult) {
        mViewModel.setForceShow(false)
        // With a rate of 3, the first and second returns only count up. The third resets the count
        // to 0 and shows an interstitial. A rate of 0 or less never shows one but still counts.
        val interCondition2 = AppConfigModel.mAppConfigBean.sbjgfhpsjm_cqp_rate
        val pictureCount = PreferenceUtils.getInt("tool_back_from_result_count", 0) + 1
        PreferenceUtils.putInt("tool_back_from_result_count", pictureCount)
        if (interCondition2 > 0 && pictureCount >= interCondition2) {
            PreferenceUtils.putInt("tool_back_from_result_count", 0)
            mViewModel.showInterstitial(requireActivity(), 10030)
        }
    }


}
