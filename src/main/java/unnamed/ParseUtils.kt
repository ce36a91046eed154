package unnamed

/** Text to number; text that is no whole number gives 0. */
object ParseUtils {
    @JvmStatic
    fun toInt(s: String?): Int = s?.trim()?.toIntOrNull() ?: 0
}
