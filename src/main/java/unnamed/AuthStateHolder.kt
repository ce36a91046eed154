package unnamed

import com.garrilix.common.bean.FirstEnterInfoBean

/** The state of the current account-bind attempt (what was bound, how, when, with what result), kept for reporting. */
class AuthStateHolder private constructor() {
    var bean: FirstEnterInfoBean? = null
    var type: Int = 0
    var isClick: Int = 0
    var startTime: Long = 0L
    var result: Int = 0
    var duration: Long = 0L

    companion object {
        private val instance = AuthStateHolder()

        @JvmStatic
        fun getInstance(): AuthStateHolder = instance
    }
}
