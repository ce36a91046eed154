package com.garrilix.smzs.dw

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.baidu.location.BDLocation

/**
 * Camera permission checks of the thermometry page (the location ones are in BDLocationHelper).
 */
object ToolPermissionUtils {
    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

    fun getCameraPermissions(): Array<String> = cameraPermissions

    fun hasCameraPermission(activity: Activity): Boolean =
        cameraPermissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }

    fun shouldShowRationale(activity: Activity): Boolean =
        cameraPermissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
}

/** The city of a location fix, the weather page's title (null when the fix has none). */
internal fun formatLocation(location: BDLocation): Any? = location.city
