package unnamed

/** Another name of [com.garrilix.common.utils.TimeFormatUtils]'s countdown text. */
object TimeFormatUtils {
    @JvmStatic fun formatTime(seconds: Long): String = com.garrilix.common.utils.TimeFormatUtils.formatCountDown(seconds)
}
