/*
 * Hands both directions of JSON conversion to GsonUtil, whose failed or blank parse yields null.
 */
package unnamed

/** Another name of [GsonUtil]. */
object JsonUtils {
    @JvmStatic fun <T> fromJson(json: String?, cls: Class<T>): T? = GsonUtil.fromJson(json, cls)
    @JvmStatic fun toJson(o: Any?): String = GsonUtil.toJson(o)
}
