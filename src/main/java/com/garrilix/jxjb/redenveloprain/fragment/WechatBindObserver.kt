/*
 * Handles a WeChat binding result delivered through LiveData. onChanged builds a join point, reads
 * its own TraceEvent annotation and passes both to traceWechatBind, which writes timing and
 * outcome into the AuthStateHolder and reports them. handleWechatBind then updates the fragment.
 * An "end" trace measures duration from the startTime and type left by an earlier "start" trace.
 * Any WechatBean counts as success: its nickname and avatar URL are copied into the view model's
 * beans and preferences, and the opened dialog is replaced by the check dialog with payType 1.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.util.Log
import androidx.lifecycle.Observer
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainViewModel
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AuthStateHolder
import unnamed.JoinPointFactory
import unnamed.SpUtils
import unnamed.TraceEvent
import unnamed.TrackHelper

internal class WechatBindObserver(private val fragment: RedEnvelopRainFragment) :
    Observer<Any?> {
    // Woven entry point: the tracing advice runs around the observer body
    @TraceEvent(desc = "end")
    override fun onChanged(value: Any?) {
        // The changed value goes into the join point so the trace step can inspect it through
        // args.
        val joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, value)
        traceWechatBind(this, value, joinPoint, AuthStateHolder.getInstance(),
            joinPoint as ProceedingJoinPoint, (sAnnotationOnChanged
                ?: run {
                    WechatBindObserver::class.java
                        .getDeclaredMethod("onChanged", Any::class.java)
                        .getAnnotation(TraceEvent::class.java)?.also {
                            sAnnotationOnChanged = it
                        } }) as TraceEvent?)
    }

    companion object {
        private lateinit var joinPointStaticPart: JoinPoint.StaticPart
        private var sAnnotationOnChanged: Annotation? = null
        /**
         * This runs on class initialisation, so joinPointStaticPart is ready before onChanged uses
         * it.
         */
        init { initJoinPoints() }
        private fun initJoinPoints() {
            val jcNewJoinPointInfo = unnamed.JoinPointFactory("RedEnvelopRainFragment.kt", WechatBindObserver::class.java)
            joinPointStaticPart = jcNewJoinPointInfo.newStaticPart("method-execution", jcNewJoinPointInfo.newMethodSignature("11", "onChanged", "com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment\$initWithdrawObserver\$2", "java.lang.Object","it","","void"), 732)
        }
        private fun traceWechatBind(observer: WechatBindObserver, value: Any?, thisJoinPoint: JoinPoint,
                                    authState: AuthStateHolder, joinPoint: ProceedingJoinPoint, traceEvent: TraceEvent?) {
            if (traceEvent?.desc == "start") {
                val args = joinPoint.args
                if (args == null || args.size != 1) {
                } else {
                    val arg = args[0]
                    if (arg == 2) {
                        // A null bean fails this check and sends the call to the already-bound
                        // report below.
                        if (authState.bean?.isZf == false) {
                            authState.type = 1
                            authState.isClick = 1
                            authState.startTime = System.currentTimeMillis()
                            // Returning here keeps handleWechatBind to a single call per change.
                            handleWechatBind(observer, value, thisJoinPoint)
                            return
                        }
                    }
                    if (arg == 1) {

                        if (authState.bean?.isWx == false) {
                            authState.type = 0
                            authState.isClick = 1
                            authState.startTime = System.currentTimeMillis()
                            handleWechatBind(observer, value, thisJoinPoint)
                            return
                        }
                    }
                    // This is the already-bound case. For example, arg 1 with isWx true records
                    // type 0, isClick 0 and result 2.
                    authState.type = if (arg == 2) 1 else 0
                    authState.isClick = 0
                    authState.result = 2
                    TrackHelper.trackLogin("redpacket-rain-login",
                        "${authState.result}", "${authState.duration}","${authState.isClick}","${authState.type}")
                    Log.e("result_report","提前已经绑定--结果")
                    Log.e("result_report","authorize_is_click:${authState.isClick}")
                    Log.e("result_report","authorize_result:${authState.result}")
                    Log.e("result_report","authorize_type:${authState.type}")
                    Log.e("result_report","duration:${authState.duration}")
                }
            } else if (traceEvent?.desc == "end") {
                // Milliseconds since the start trace: startTime 1000 and now 4500 give 3500.
                authState.duration = System.currentTimeMillis() - authState.startTime
                // The branch follows the type stored earlier, not the value's class. With type 1,
                // only an Int 200 counts as success, so a WechatBean here gives result 0.
                if(authState.type==1){//支付宝绑定
                    val payArg=joinPoint.args.firstOrNull()
                    authState.result=if (payArg==200) {1} else {0}
                    Log.e("result_report","支付宝绑定--结果")
                    Log.e("result_report","authorize_is_click:${authState.isClick}")
                    Log.e("result_report","authorize_result:${authState.result}")
                    Log.e("result_report","authorize_type:${authState.type}")
                    Log.e("result_report","duration:${authState.duration}")
                    TrackHelper.trackLogin("redpacket-rain-login",
                        "${authState.result}", "${authState.duration}","${authState.isClick}","${authState.type}")
                }else{//微信绑定
                    val wxArg=joinPoint.args.firstOrNull()
                    authState.result=if (wxArg is WechatBean) {1} else {0}
                    Log.e("result_report","微信绑定--结果")
                    Log.e("result_report","authorize_is_click:${authState.isClick}")
                    Log.e("result_report","authorize_result:${authState.result}")
                    Log.e("result_report","authorize_type:${authState.type}")
                    Log.e("result_report","duration:${authState.duration}")
                    TrackHelper.trackLogin("redpacket-rain-login",
                        "${authState.result}", "${authState.duration}","${authState.isClick}","${authState.type}")
                }
            }
            handleWechatBind(observer, value, thisJoinPoint)
        }
        private fun handleWechatBind(observer: WechatBindObserver, value: Any?, thisJoinPoint: JoinPoint) {
            // The smart cast makes nickname and headimgurl readable below. A null value also lands
            // in the failure branch.
            if (value is WechatBean) {
                val userInfoBean =
                    (observer.fragment.mViewModel as RedEnvelopRainViewModel).redInfoLiveData.value
                val firstEnterInfoBean =
                    (observer.fragment.mViewModel as RedEnvelopRainViewModel).firstEnterLiveData.value
                // Both beans are updated in place. If either LiveData holds no value, its writes
                // are skipped, but the preferences below are still saved.
                firstEnterInfoBean?.isWx = true
                userInfoBean?.user_name = value.nickname
                userInfoBean?.user_pic = value.headimgurl
                SpUtils.putInt("red_sign_withdraw_type",1)
                SpUtils.putString("bind_avatar", value.headimgurl)
                SpUtils.putString("bind_user_name", value.nickname)
                ToastHelper.showToast("微信绑定成功")
                // openedDialog may be null, in which case only the check dialog is shown.
                observer.fragment.openedDialog?.dismiss()
                observer.fragment.showOpenedCheckDialog(payType = 1)
            } else {
                ToastHelper.showToast("绑定失败，请稍后再试！")
            }
        }
    }
}
