/*
 * Callbacks for the walk home's withdrawal, sign-in withdrawal and red-packet requests; result
 * parameters are nullable, so an implementer must handle a reply with no body.
 */
package unnamed

import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.xyjb.NewerSecondSignInWithdrawInfoBean
import com.garrilix.common.bean.xyjb.NewerSignInWithdrawResultBean
import com.garrilix.common.bean.xyjb.TakeDoubleRedBean
import com.garrilix.common.bean.xyjb.TakeRedPacketBean

/** The answers of the walk home's withdrawals and sign-in days. */
interface WithdrawCallback {
    fun onWithdrawResult(result: WithdrawResult?)
    fun onWithdrawError(errMsg: String)
    fun onSignInWithdrawError(errMsg: String)
    /**
     * showDialog is a nullable Boolean, so null has to be handled apart from false.
     */
    fun onSignInWithdrawResult(showDialog: Boolean?, signInWithdrawResultBean: NewerSignInWithdrawResultBean?)
    fun onSecondSignInInfo(secondSignInWithdrawResultBean: NewerSecondSignInWithdrawInfoBean?)
    fun onRedPacketTaken(withdrawInfoBean: TakeRedPacketBean?)
    fun onDoubleRedTaken(takeDoubleRedBean: TakeDoubleRedBean?)
}
