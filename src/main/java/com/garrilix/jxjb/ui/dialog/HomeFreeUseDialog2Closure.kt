/*
 * On invoke, ignores its parameter, casts the stored receiver, View and JoinPoint in that order,
 * and runs HomeFreeUseDialog$2's run body, returning null.
 */
package com.garrilix.jxjb.ui.dialog

import android.view.View

import org.aspectj.lang.JoinPoint

import unnamed.AdviceClosure

class HomeFreeUseDialog2Closure(args: Array<Any?>) : AdviceClosure(args) {
    override fun invoke(args: Array<Any?>): Any? {
        `HomeFreeUseDialog$2`.run_aroundBody1(this.args[0] as `HomeFreeUseDialog$2`,
            this.args[1] as View, this.args[2] as JoinPoint)
        return null
    }
}
