package unnamed

/** Logging used by the models; the same operation as [DebugLog.d]. */
object LogUtils {
    @JvmStatic fun i(tag: String?, msg: String?) = DebugLog.d(tag, msg)
    @JvmStatic fun d(tag: String?, msg: String?) = DebugLog.d(tag, msg)
    @JvmStatic fun log(tag: String?, msg: String?) = DebugLog.d(tag, msg)
}
