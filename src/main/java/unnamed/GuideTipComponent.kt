package unnamed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component

/**
 * A guide's hint: a short text in a bubble placed below (or [anchor]) the highlighted view of a page guide.
 * The quiz page's guides use one subclass each.
 */
open class GuideTipComponent(
    private val tip: String,
    private val anchor: Int = Component.ANCHOR_BOTTOM,
    private val fit: Int = Component.FIT_CENTER,
) : Component {
    override fun getView(inflater: LayoutInflater): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        val pad = (12 * density).toInt()
        return TextView(context).apply {
            text = tip
            setTextColor(Color.parseColor("#222222"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setPadding(pad, pad / 2, pad, pad / 2)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = 16 * density
            }
        }
    }

    override fun getAnchor() = anchor

    override fun getFitPosition() = fit

    override fun getXOffset() = 0

    override fun getYOffset() = 10
}

/** The quiz page's first guide: tap the right character to fill the idiom. */
class KeyGuideComponent : GuideTipComponent("点击正确的文字，补全成语")

/** The lottery guide. */
class LotteryGuideComponent : GuideTipComponent("答对题目可参与抽奖，赢取红包")

/** The fast-pass guide. */
class FastPassGuideComponent : GuideTipComponent("使用快速通关，直接进入下一关")

/** The ad-pass guide. */
class AdPassGuideComponent : GuideTipComponent("看视频即可跳过本题")

/** The lives (energy) guide. */
class LiveGuideComponent : GuideTipComponent("答错会消耗能量，能量用完可看视频补充")
