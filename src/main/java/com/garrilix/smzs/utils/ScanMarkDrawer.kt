/*
 * Draws an outlined, filled oval on the given bitmap for each location in a scan result and
 * returns how many distinct locations were drawn. The bitmap is painted in place, so it has to be
 * mutable for Canvas to accept it; the outline is drawn first and the fill on top.
 */
package com.garrilix.smzs.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.garrilix.common.model.scan.ToolScanResultModel

object ScanMarkDrawer {
    fun drawResultMarks(result: ToolScanResultModel, bitmap: Bitmap): Int {
        val centerPoint = HashMap<String, ToolScanResultModel.Location>()
        val canvas = Canvas(bitmap)
        val markPaint = Paint()
        markPaint.style = Paint.Style.FILL
        markPaint.isAntiAlias = true
        markPaint.color = Color.parseColor("#8874CE11")


        val markPaint2 = Paint()
        markPaint2.style = Paint.Style.STROKE
        markPaint2.isAntiAlias =true
        markPaint2.color = Color.parseColor("#EE74CE11")
        markPaint2.strokeWidth = 8f


        val rect = RectF()

        result.list?.forEach {
            val location = it?.location
            // Locations with the same left, top, width and height are drawn once; a null field
            // shows as null in the key but counts as 0 in the oval, so left 10, top 20, width 100,
            // height 50 gives the box 10,20 to 110,70.
            val key =
                "${it?.location?.left}_${it?.location?.top}_${it?.location?.width}_${it?.location?.height}"
            if (location != null && !centerPoint.containsKey(key)) {
                rect.set(
                    location.left?.toFloat() ?: 0f,
                    location.top?.toFloat() ?: 0f,
                    (location.left?.toFloat() ?: 0f) + (location.width?.toFloat() ?: 0f),
                    (location.top?.toFloat() ?: 0f) + (location.height?.toFloat() ?: 0f),
                )
                canvas.drawOval(rect, markPaint2)
                canvas.drawOval(rect, markPaint)
                centerPoint[key] = location
            }

        }
        return centerPoint.size
    }
}
