/*
 * Forwards a count of seconds, unchanged, to the common library's countdown formatter.
 */
package unnamed

import com.garrilix.common.utils.TimeFormatUtils

/** Another name of [TimeFormatUtils.formatCountDown]. */
object TimeFormatter {
    @JvmStatic fun format(seconds: Long): String = TimeFormatUtils.formatCountDown(seconds)
}
