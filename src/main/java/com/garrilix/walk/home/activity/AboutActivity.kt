/*
 * Builds a centered vertical column in code that shows the app's label and "版本" followed by the
 * package's versionName.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * 关于我们: the app's name and version.
 */
class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failed package lookup or a null versionName becomes an empty string, so the line then
        // reads "版本 ".
        val version = runCatching { packageManager.getPackageInfo(packageName, 0).versionName }.getOrNull() ?: ""
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(TextView(context).apply { text = applicationInfo.loadLabel(packageManager); textSize = 20f })
            addView(TextView(context).apply { text = "版本 $version" })
        })
    }
}
