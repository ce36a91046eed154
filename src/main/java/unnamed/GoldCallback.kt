package unnamed

import com.garrilix.common.bean.GoldBean

/** Takes the gold a reward request gave, or its error. */
interface GoldCallback {
    fun onGoldReceived(bean: GoldBean?, message: String?)

    fun onError(message: String?)
}
