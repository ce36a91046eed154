/*
 * Image transform listener whose only action is passing load failures back to the scan fragment.
 */
package com.garrilix.smzs.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.yalantis.ucrop.view.TransformImageView
import kotlinx.coroutines.launch

class ToolScanFragmentSetupImageListener(private val fragment: ToolScanFragment) :
    TransformImageView.TransformImageListener {

    override fun onRotate(currentAngle: Float) {
    }

    override fun onScale(currentScale: Float) {
    }

    override fun onLoadComplete() {
    }

    override fun onLoadFailure(e: Exception) {
        // lifecycleScope runs on the main dispatcher and is cancelled with the fragment, so the
        // toast is shown on the UI thread.
        fragment.lifecycleScope.launch {
            fragment.onLoadFailure()
        }
    }

}
