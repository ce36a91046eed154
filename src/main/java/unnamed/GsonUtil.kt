package unnamed

import com.google.gson.Gson
import com.google.gson.JsonParseException

/** JSON to and from objects with one shared Gson. A blank or unparsable text gives null. */
object GsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun toJson(o: Any?): String = gson.toJson(o)

    @JvmStatic
    fun <T> fromJson(json: String?, cls: Class<T>): T? {
        if (json.isNullOrBlank()) return null
        return try {
            gson.fromJson(json, cls)
        } catch (e: JsonParseException) {
            DebugLog.d("GsonUtil", "fromJson failed: ${e.message}")
            null
        }
    }
}
