// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic, removed from Kotlin; not served): the views
// of layout dialog_remind_me that RemindMeDialog reads, looked up by id under the view they are read on.
package kotlinx.android.synthetic.main.dialog_remind_me.view

import android.view.View
import com.garrilix.walk.R

val View.closeIv: View get() = findViewById(R.id.closeIv)

val View.openTv: View get() = findViewById(R.id.openTv)
