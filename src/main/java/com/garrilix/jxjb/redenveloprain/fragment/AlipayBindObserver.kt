/*
 * Handles an Alipay binding result delivered through LiveData. onChanged builds a join point,
 * reads its own TraceEvent annotation and passes both to traceAuthorizeResult, which writes timing
 * and outcome into the AuthStateHolder and reports them. handleAlipayResult then updates the
 * fragment. An "end" trace measures duration from the startTime and type left by an earlier
 * "start" trace. Success means the value 200, which marks the first-enter bean, saves the withdraw
 * type and sets sign state 1.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.util.Log
import androidx.lifecycle.Observer
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainViewModel
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AuthStateHolder
import unnamed.JoinPointFactory
import unnamed.SpUtils
import unnamed.TraceEvent
import unnamed.TrackHelper

internal class AlipayBindObserver(private val fragment: RedEnvelopRainFragment) :
    Observer<Any?> {
    // Woven entry point: the tracing advice runs around the observer body
    @TraceEvent(desc = "end")
    override fun onChanged(value: Any?) {
        // The changed value goes into the join point so the trace step can inspect it through
        // joinPoint.args.
        val joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, value)
        traceAuthorizeResult(this, value, joinPoint, AuthStateHolder.getInstance(),
            joinPoint as ProceedingJoinPoint, (sAnnotationOnChanged
                ?: run {
                    AlipayBindObserver::class.java
                        .getDeclaredMethod("onChanged", Any::class.java)
                        .getAnnotation(TraceEvent::class.java)?.also {
                            sAnnotationOnChanged = it
                        } }) as TraceEvent?)
    }

    companion object {
        private lateinit var joinPointStaticPart: JoinPoint.StaticPart
        private var sAnnotationOnChanged: Annotation? = null
        /**
         * This runs when the class is initialised, so joinPointStaticPart is set before any
         * onChanged reads it.
         */
        init { initJoinPoints() }
        private fun initJoinPoints() {
            val jcNewJoinPointInfo = unnamed.JoinPointFactory("RedEnvelopRainFragment.kt", AlipayBindObserver::class.java)
            joinPointStaticPart = jcNewJoinPointInfo.newStaticPart("method-execution", jcNewJoinPointInfo.newMethodSignature("11", "onChanged", "com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment\$initWithdrawObserver\$1", "java.lang.Object","it","","void"), 712)
        }
        private fun traceAuthorizeResult(observer: AlipayBindObserver, value: Any?,
                                         thisJoinPoint: JoinPoint, authState: AuthStateHolder, joinPoint:
                                         ProceedingJoinPoint, traceEvent: TraceEvent?) {
            // A "start" trace with arg 2 and an unbound isZf records type 1. One with arg 1 and an
            // unbound isWx records type 0. Either case counts a click and stamps startTime.
            if (traceEvent?.desc == "start") {
                val args = joinPoint.args
                if (args == null || args.size != 1) {
                } else {
                    val arg = args[0]
                    if (arg == 2) {
                        // A null bean makes this comparison false, so control falls to the
                        // already-bound report below.
                        if (authState.bean?.isZf == false) {
                            authState.type = 1
                            authState.isClick = 1
                            authState.startTime = System.currentTimeMillis()
                            // Returning here keeps handleAlipayResult to exactly one call per
                            // change.
                            handleAlipayResult(observer, value, thisJoinPoint)
                            return
                        }
                    }
                    if (arg == 1) {
                        if (authState.bean?.isWx == false) {
                            authState.type = 0
                            authState.isClick = 1
                            authState.startTime = System.currentTimeMillis()
                            handleAlipayResult(observer, value, thisJoinPoint)
                            return
                        }
                    }
                    // This is the already-bound case. For example, arg 2 with isZf true records
                    // type 1, isClick 0 and result 2, and reports whatever duration the holder
                    // still holds.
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
                if(authState.type==1){//支付宝绑定
                    val payArg=joinPoint.args.firstOrNull()
                    // Only an Int 200 as the first argument counts as success. Any other value
                    // gives 0, as does null from an empty args array.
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
                    // Any WechatBean argument yields 1; anything else yields 0.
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
            handleAlipayResult(observer, value, thisJoinPoint)
        }
        private fun handleAlipayResult(observer: AlipayBindObserver, value: Any?, thisJoinPoint: JoinPoint) {
            // A view model that is not a RedEnvelopRainViewModel throws ClassCastException here. A
            // missing value turns the isZf write below into a no-op.
            val firstEnterInfoBean =
                (observer.fragment.mViewModel as RedEnvelopRainViewModel).firstEnterLiveData.value
            if (value == 200) {
                // fragment.timestamp is overwritten with the elapsed time. For example, a stored
                // 2000 and now 5000 leave 3000, which is reported. A result of 0 or less is
                // reported as "1".
                observer.fragment.timestamp = TimeFormatUtils.getNow() - observer.fragment.timestamp
                TrackHelper.trackCashout(
                    "Alipay-cashout",
                    "1",
                    if (observer.fragment.timestamp <= 0) "1" else observer.fragment.timestamp.toString()
                )
                firstEnterInfoBean?.isZf = true
                SpUtils.putInt("red_sign_withdraw_type",2)
                ToastHelper.showToast("支付宝绑定成功")
                (observer.fragment.mViewModel as RedEnvelopRainViewModel).setSignState(1)
            } else {
                TrackHelper.trackCashout("Alipay-cashout", "0")
                ToastHelper.showToast("支付宝绑定失败")
            }
        }
    }
}

/** The name RedEnvelopRainFragment uses. */
internal typealias AuthorizeResultObserver = AlipayBindObserver
