package com.garrilix.jxjb.redenveloprain.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.util.Random

/**
 * The falling envelopes of a rain round: envelopes enter at the top at random columns and fall; a tap on one
 * takes it away and reports it; when the round's envelopes have all fallen or been taken, the rain is finished.
 */
class RedPacketFallingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnRedPacketClickListener {
        fun onFallingFinish(x: Int, y: Int, finished: Boolean)
        fun onRedPacketClick(item: FallingItem, x: Int, y: Int)
    }

    /** One envelope: its size, where it is (x, y: top left) and how fast it falls (px per second). */
    class FallingItem(val width: Int, val height: Int, var x: Float, var y: Float, val speed: Float)

    private val random = Random()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var listener: OnRedPacketClickListener? = null
    private var lastFrame = 0L
    private var toLaunch = 0
    private var nextLaunch = 0L
    private var falling = false

    /** The envelopes now on screen. */
    val items = mutableListOf<FallingItem>()

    fun setOnRedPacketClickListener(listener: OnRedPacketClickListener?) {
        this.listener = listener
    }

    /** Starts a round: type one rains more and faster envelopes. */
    fun startFalling(isTypeOne: Boolean) {
        items.clear()
        toLaunch = if (isTypeOne) 40 else 30
        falling = true
        lastFrame = 0L
        nextLaunch = 0L
        removeCallbacks(frame)
        post(frame)
    }

    fun stopFalling() {
        falling = false
        removeCallbacks(frame)
        items.clear()
        invalidate()
    }

    private fun launch(now: Long) {
        val w = itemWidth()
        val h = w * 5 / 4
        val x = random.nextInt(maxOf(1, width - w)).toFloat()
        items.add(FallingItem(w, h, x, -h.toFloat(), height * (0.35f + random.nextFloat() * 0.4f)))
        toLaunch--
        nextLaunch = now + 250
    }

    private fun itemWidth() = maxOf(48, width / 6)

    /** One frame of the rain: launch, fall, and finish once every envelope is gone. */
    private val frame = object : Runnable {
        override fun run() {
            if (!falling) return
            val now = SystemClock.uptimeMillis()
            val dt = if (lastFrame == 0L) 0f else (now - lastFrame) / 1000f
            lastFrame = now
            if (toLaunch > 0 && now >= nextLaunch && width > 0) launch(now)
            val it = items.iterator()
            while (it.hasNext()) {
                val item = it.next()
                item.y += item.speed * dt
                if (item.y > height) it.remove()
            }
            invalidate()
            if (toLaunch == 0 && items.isEmpty()) {
                falling = false
                listener?.onFallingFinish(width / 2, height / 2, true)
            } else {
                postDelayed(this, FRAME_MS)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (item in items) {
            rect.set(item.x, item.y, item.x + item.width, item.y + item.height)
            paint.color = Color.parseColor("#E8362B")
            canvas.drawRoundRect(rect, 12f, 12f, paint)
            paint.color = Color.parseColor("#FFD45C")
            canvas.drawCircle(rect.centerX(), rect.top + item.height * 0.45f, item.width * 0.18f, paint)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(frame)
        super.onDetachedFromWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) return falling
        for (i in items.indices.reversed()) {
            val item = items[i]
            if (event.x >= item.x && event.x <= item.x + item.width && event.y >= item.y && event.y <= item.y + item.height) {
                items.removeAt(i)
                invalidate()
                listener?.onRedPacketClick(item, item.x.toInt(), item.y.toInt())
                return true
            }
        }
        return falling
    }

    companion object {
        private const val FRAME_MS = 16L
    }
}
