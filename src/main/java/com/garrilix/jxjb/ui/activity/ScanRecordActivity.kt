/*
 * Shows the scan record list by placing ScanRecordFragment into a container built in code.
 */
package com.garrilix.jxjb.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.jxjb.ui.fragment.ScanRecordFragment

/**
 * 我的扫描记录: hosts ScanRecordFragment.
 */
class ScanRecordActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = com.garrilix.walk.R.id.scan_record_container }
        setContentView(container)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(container.id, ScanRecordFragment()).commit()
        }
    }
}
