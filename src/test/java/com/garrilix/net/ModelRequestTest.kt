/*
 * Robolectric tests of request models against the rule's server, each waiting with idleUntil for
 * its asynchronous callback. One test sends an unknown award id to AddGoldDoubleModel and expects
 * the server's refusal code and message in onFail. One points the base URL at a server that was
 * started and then stopped, so no reply ever comes. The last checks that ActionReportModel sends
 * nothing before login, and sends its task id and the login token after.
 */
package com.garrilix.net

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.model.ActionReportModel
import com.garrilix.common.model.AddGoldDoubleModel
import com.garrilix.common.model.AppConfigModel
import com.garrilix.common.network.ApiRequest
import com.garrilix.server.AdApi
import com.garrilix.server.WalkServer
import com.garrilix.walk.ServerRule
import com.garrilix.walk.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.GoldListener
import unnamed.ResultListener
import unnamed.SpUtils
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class ModelRequestTest {
    @get:Rule
    val server = ServerRule()

    @Test
    fun serverRefusalReachesTheListenersFailurePath() {
        var failure: String? = null
        val model = AddGoldDoubleModel(object : GoldListener {
            override fun onFail(errMsg: String?, errCode: Int) {
                // Joining code and message lets one string assertion check both, and marks the
                // callback as done for idleUntil.
                failure = "$errCode $errMsg"
            }

            override fun onSuccess(bean: GoldBean?, status: Int) {
                failure = "success"
            }
        })
        model.addGoldDouble(UserManager.getInstance().uid, "no-such-award", "1")
        idleUntil { failure != null }
        assertEquals("404 奖励不存在", failure)
    }

    @Test
    fun noReplyReachesTheListenerWithCodeMinusOneAndIsNotCountedAsAFailure() {
        val gone = WalkServer.start()
        // The address belongs to a server stopped on the next line, so the request made through
        // ApiRequest gets no reply at all, as opposed to an error reply.
        System.setProperty(ApiRequest.BASE_URL_SETTING, gone.baseUrl())
        gone.stop()
        var failure: Int? = null
        AppConfigModel(object : ResultListener {
            override fun onFail(errCode: Int, errMsg: String?) {
                failure = errCode
            }

            override fun onSuccess(code: Int, msg: String?) {}
        }).loadData()
        idleUntil { failure != null }
        assertEquals(-1, failure)
        // The no-reply case must not raise the stats_count_app_config_fail counter.
        assertEquals(0, SpUtils.getInt("stats_count_app_config_fail", 0))
    }

    @Test
    fun actionReportsAreSentOnlyAfterLogin() {
        val reports = AdApi.of(server.server).actionReports
        ActionReportModel().actionReport("home_show", "1", "3")
        // Checked without idling: before login nothing reaches the server, so the list stays
        // empty.
        assertEquals(0, reports.size)

        UserManager.getInstance().login(server.state.ensureUid(), server.state.login())
        ActionReportModel().actionReport("home_show", "1", "3", "7")
        idleUntil { reports.size == 1 }
        // The fourth argument of actionReport arrives as task_id, and the request carries the
        // token from login.
        assertEquals("7", reports[0]["task_id"])
        assertEquals(server.state.token, reports[0]["token"])
    }
}
