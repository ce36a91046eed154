/*
 * Formats a countdown given in seconds through TimeFormatUtils; the Int overload converts to Long
 * before the call.
 */
package unnamed

import com.garrilix.common.utils.TimeFormatUtils

/** Another name of [TimeFormatUtils.formatCountDown]. */
object SecondsFormatUtils {
    @JvmStatic fun format(seconds: Long): String = TimeFormatUtils.formatCountDown(seconds)
    @JvmStatic fun format(seconds: Int): String = TimeFormatUtils.formatCountDown(seconds.toLong())
}
