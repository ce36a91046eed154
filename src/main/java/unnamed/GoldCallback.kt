package unnamed

import com.garrilix.common.bean.GoldBean

/** The gold a reward gave, or why it was refused. */
interface GoldCallback {
    fun onGoldReceived(bean: GoldBean?, message: String?)
    fun onError(message: String?)
}
