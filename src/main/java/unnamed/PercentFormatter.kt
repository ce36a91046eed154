package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

/** A percentage number with at most two decimals and no trailing zeros, e.g. 98.5 (the caller adds "%"). */
object PercentFormatter {
    @JvmStatic
    fun format(value: Double): String =
        BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    @JvmStatic fun format(value: Float): String = format(value.toString().toDouble())
}
