package com.garrilix.scan

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.idleUntil
import com.garrilix.walk.tapTab
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The pages a test opened; [closePages] destroys them, so none stays subscribed to the app-wide event bus. */
val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

fun closePages() {
    opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
    opened.clear()
}

/** Opens the app at its launcher and taps the scan tool's [tab]. */
fun openHome(tab: Int = 23): HomeActivity {
    val home = Robolectric.buildActivity(HomeActivity::class.java).also { opened += it }.setup().get()
    home.tapTab(tab)
    return home
}

inline fun <reified F : Fragment> FragmentActivity.fragment(): F {
    idleUntil { supportFragmentManager.fragments.any { it is F && it.view != null } }
    return supportFragmentManager.fragments.filterIsInstance<F>().first()
}

/** Builds the page the activity started last (a fragment page or an activity) and returns it. */
fun openStarted(from: Activity): FragmentActivity {
    val shadow = shadowOf(from)
    // A page started for a result is listed for its activity too; the app-wide list keeps every start.
    val intent = shadow.nextStartedActivityForResult?.intent?.also { forResult ->
        if (shadow.peekNextStartedActivity()?.filterEquals(forResult) == true) shadow.nextStartedActivity
    } ?: shadow.nextStartedActivity ?: throw AssertionError("no page was started")
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
    return Robolectric.buildActivity(type, intent).also { opened += it }.setup().get().also { idle() }
}

fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Lays out a list and clicks its row [position]. */
fun RecyclerView.clickRow(position: Int) {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle()
}

/** A picture with a QR code of [text] on white. */
fun qrPicture(text: String): Bitmap {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, mapOf(com.google.zxing.EncodeHintType.CHARACTER_SET to "UTF-8"))
    val pixels = IntArray(240 * 240) { if (matrix[it % 240, it / 240]) Color.BLACK else Color.WHITE }
    return Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888)
}

/** A white picture with [count] black dots, in rows of one every 40 pixels. */
fun dotsPicture(count: Int, width: Int = 200, height: Int = 200): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(Color.WHITE)
    for (i in 0 until count) {
        val cx = 20 + (i % (width / 40)) * 40
        val cy = 20 + (i / (width / 40)) * 40
        for (x in cx - 6..cx + 6) for (y in cy - 6..cy + 6) bitmap.setPixel(x, y, Color.BLACK)
    }
    return bitmap
}

val BaseReplaceFragmentActivity.page: Fragment get() = supportFragmentManager.fragments.first()

/** Posts [api] to the server replacement as the app does and returns its "data". */
fun call(api: String, params: Map<String, String>): com.google.gson.JsonObject? {
    var done = false
    var data: com.google.gson.JsonObject? = null
    com.garrilix.common.network.ApiRequest().request(api, params, com.google.gson.JsonObject::class.java,
        object : com.garrilix.common.network.ApiRequest.Callback<com.google.gson.JsonObject> {
            override fun onSuccess(response: com.google.gson.JsonObject?, status: Int, msg: String?) {
                data = response
                done = true
            }

            override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                done = true
            }
        })
    idleUntil { done }
    return data
}

/** Recognises a picture as [type] and saves the record; returns its id. */
fun savedRecord(type: Int, picture: Bitmap = dotsPicture(2)): String {
    val out = java.io.ByteArrayOutputStream()
    picture.compress(Bitmap.CompressFormat.JPEG, 95, out)
    val image = android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP)
    val id = call("scan_recognize", mapOf("ai_type" to "$type", "image" to image, "img_url" to ""))!!.get("record_id").asString
    call("scan_record_save", mapOf("record_id" to id))
    return id
}

/** The camera permission granted, as the user would grant it to the scan pages. */
fun scanPagesReady() {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
}
