/*
 * Wraps one Baidu LocationClient in a process-wide singleton that is also its own location
 * listener. start creates the client once, applies high-accuracy options with a one-second scan
 * span, and starts it. Each non-null fix is then posted to locationLiveData on the main thread.
 * The started flag blocks repeated starts and is cleared by stopLocation or by a failed start. The
 * permission helpers cover both coarse and fine location.
 */
package com.garrilix.smzs.dw

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object BDLocationHelper : BDAbstractLocationListener() {
	/**
	 * Set once createClient succeeds and never reset, so the client is built only once per
	 * process. stopLocation leaves it in place for a later start.
	 */
	private var initialized = false
	val isStarted: Boolean
		get() = started
	@Volatile
	private var started = false

	private val scope = MainScope()

	@SuppressLint("StaticFieldLeak")
	private var locationClient: LocationClient? = null
	val locationLiveData = MutableLiveData<BDLocation?>(null)
	/**
	 * Null fixes are dropped, so observers keep the last good location.
	 */
	override fun onReceiveLocation(location: BDLocation?) {
		if (location == null) {
			return
		}
		// Setting the value in a Main-dispatched coroutine meets LiveData's main-thread rule,
		// whichever thread delivers the callback.
		scope.launch(Dispatchers.Main) {
			locationLiveData.value = location
		}
	}

	fun stopLocation() {
		started = false
		// Any exception from stop is swallowed, so this works even if no client exists yet.
		runCatching {
			locationClient?.stop()
		}
	}

	/// called before start location.
	@Synchronized
	@Throws(java.lang.Exception::class)
	fun createClient(context: Context) {
		if (initialized) return
		// Privacy consent is declared before the client is constructed.
		LocationClient.setAgreePrivacy(true)
		// 初始化定位 创建定位客户端
		val client = LocationClient(context.applicationContext)
		// 注册定位监听器
		client.registerLocationListener(this)
		locationClient = client
		initialized = true
	}

	val permissions = arrayOf(
		Manifest.permission.ACCESS_COARSE_LOCATION,
		Manifest.permission.ACCESS_FINE_LOCATION
	)

	/**
	 * True only when both permissions are granted, so a coarse-only grant returns false.
	 */
	fun hasLocationPermission(context: Context): Boolean {
		return permissions.all {
			ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
		}
	}

	fun start(context: Context) {
		// Repeated calls do nothing until stopLocation() or a failed start clears the flag.
		if (started) return
		started = true
		// An exception from either step resets started and publishes null, so observers see the
		// failure and a later start can retry.
		runCatching {
			createClient(context)
			configureClient()
		}.onFailure {
			started = false
			locationLiveData.value = null
		}
	}

	fun shouldShowRationale(activity: Activity): Boolean {
		// True only when a rationale should be shown for every listed permission.
		return permissions.all {
			ActivityCompat.shouldShowRequestPermissionRationale(
				activity,
				it
			)
		}
	}

	private fun configureClient() {
		// 配置定位参数
		val locationOption = LocationClientOption()
		locationOption.locationMode =
			LocationClientOption.LocationMode.Hight_Accuracy // 设置高精度模式
		locationOption.setCoorType("bd09ll") // 设置坐标类型
		locationOption.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC)
		locationOption.setScanSpan(1000) // 设置定位间隔,单位毫秒
		locationOption.setIsNeedAddress(true) // 设置是否需要地址信息
		locationOption.setIsNeedLocationDescribe(true) // 设置是否需要地址描述
		locationOption.setNeedDeviceDirect(false) // 设置是否需要设备方向
		locationOption.setIgnoreKillProcess(false) // 设置是否杀死进程
		locationOption.setWifiCacheTimeOut(5 * 60 * 1000) // 设置wifi缓存超时时间
		locationOption.setEnableSimulateGps(false) // 设置是否模拟gps位置
		locationOption.setIsNeedLocationPoiList(true) // 设置是否需要POI信息

		locationOption.setOpenGps(true)
		// Options are applied before start so the client runs with them from its first fix.
		locationClient?.setLocOption(locationOption)

		// 开始定位
		locationClient?.start()
	}
}
