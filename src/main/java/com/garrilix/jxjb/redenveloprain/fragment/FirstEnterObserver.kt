/*
 * Handles each first-enter update for the red-envelope-rain screen in two steps. ᚊ, annotated with
 * TrackEvent, builds a join point and hands it to traceHomepageShow, which sends a show analytics
 * event. handleFirstEnter then picks the screen action from firstEnter. onChanged casts the raw
 * LiveData value to FirstEnterInfoBean, so a null or a different type throws before anything is
 * tracked. Tracking always comes before the dialog or the entry check.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import androidx.lifecycle.Observer
import com.garrilix.common.app.AnalyticsPages
import com.garrilix.common.bean.FirstEnterInfoBean
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import unnamed.AnalyticsHelper
import unnamed.AppConfig
import unnamed.AspectBeforeArgs
import unnamed.JoinPointFactory
import unnamed.SpUtils
import unnamed.TrackEvent

internal class FirstEnterObserver(private val fragment: RedEnvelopRainFragment) :
    Observer<Any?> {
    override fun onChanged(firstEnterInfoBean: Any?) {
        this.ᚊ(firstEnterInfoBean as FirstEnterInfoBean)
    }

    // Woven entry point: the tracking advice runs before the observer body
    @TrackEvent
    fun ᚊ(firstEnterInfoBean: FirstEnterInfoBean) {
        val joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, firstEnterInfoBean)
        traceHomepageShow(this, firstEnterInfoBean, joinPoint, AspectBeforeArgs.create(), joinPoint as ProceedingJoinPoint, (sAnnotationOnChanged
            ?: run {
                FirstEnterObserver::class.java
                    .getDeclaredMethod("\u168a", FirstEnterInfoBean::class.java)
                    .getAnnotation(TrackEvent::class.java)?.also {
                        sAnnotationOnChanged = it
                    } }) as TrackEvent?)
    }

    companion object {
        private lateinit var joinPointStaticPart: JoinPoint.StaticPart
        private var sAnnotationOnChanged: Annotation? = null
        /**
         * This runs on class initialisation, so joinPointStaticPart is set before the first ᚊ call
         * reads it.
         */
        init { initJoinPoints() }
        private fun initJoinPoints() {
            val jcNewJoinPointInfo = unnamed.JoinPointFactory("RedEnvelopRainFragment.kt", FirstEnterObserver::class.java)
            joinPointStaticPart = jcNewJoinPointInfo.newStaticPart("method-execution", jcNewJoinPointInfo.newMethodSignature("11", "onChanged", "com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment\$createObserver\$1", "com.garrilix.common.bean.FirstEnterInfoBean","it","","void"), 177)
        }
        private fun traceHomepageShow(observer: FirstEnterObserver, firstEnterInfoBean: FirstEnterInfoBean,
                                      thisJoinPoint: JoinPoint, aspect: AspectBeforeArgs, joinPoint: ProceedingJoinPoint, trackEvent:
                                      TrackEvent?) {
            // The bean is read back from the join point's args rather than the parameter, so an
            // empty args array would throw here.
            val arg = joinPoint.args[0]
            if (arg is FirstEnterInfoBean) {
                val argBean = arg
                val firstEnter = argBean.firstEnter
                // firstEnter 1 reports the homepage show. firstEnter 2 reports the second-time
                // show, but only when bmNum is 1. A value of 0, null or anything else reports
                // nothing.
                if (firstEnter == null || firstEnter != 1) {
                    if (argBean.firstEnter == 2) {
                        if (argBean.bmNum==1){
                            AnalyticsHelper.trackEvent(AnalyticsPages.pages, "redpacketrain-secondtime", "redpacketrain-secondtime-show", "本轮活动结束")
                        }
                    }
                } else {

                    // Missing user data gets the same old-user label as isOld() returning true.
                    val userData = AppConfig.appConfigBean.userData
                    if (userData != null) {
                        if (!userData.isOld()) {
                            AnalyticsHelper.trackEvent(AnalyticsPages.pages, "redpacketrain-homepage", "redpacketrain-homepage-show", "新用户")
                        }else{
                            AnalyticsHelper.trackEvent(AnalyticsPages.pages, "redpacketrain-homepage", "redpacketrain-homepage-show", "老用户")
                        }
                    }else{
                        AnalyticsHelper.trackEvent(AnalyticsPages.pages, "redpacketrain-homepage", "redpacketrain-homepage-show", "老用户")
                    }
                }
            }
            // This runs whatever was tracked, so the screen reaction does not depend on which
            // analytics event was sent.
            handleFirstEnter(observer,firstEnterInfoBean,thisJoinPoint)
        }
        private fun handleFirstEnter(observer: FirstEnterObserver, firstEnterInfoBean: FirstEnterInfoBean,
                                           thisJoinPoint: JoinPoint) {
            // A value of 0 shows the unsigned first dialog. A value of 1 resets the guide flag and
            // the three dialog flags, then checks the home entry. A value of 2, null or any other
            // value does nothing.
            when (firstEnterInfoBean.firstEnter) {
                0 -> {
                    observer.fragment.showUnSignFirstDialog()
                }
                1 -> {
                    SpUtils.putBoolean("is_red_sign_in_guide", false)
                    SpUtils.putBoolean("is_first_show_finish_dialog", true)
                    SpUtils.putBoolean("is_first_all_finish_dialog", true)
                    SpUtils.putBoolean("is_first_show_consume_finish_dialog", true)
                    observer.fragment.checkRedHomeEntry()
                }
                2 -> {
                }
                else -> {
                }
            }
        }
    }
}
