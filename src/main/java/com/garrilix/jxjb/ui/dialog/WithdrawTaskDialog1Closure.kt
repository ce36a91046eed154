/*
 * On invoke, ignores its parameter, casts the stored receiver, View and JoinPoint in that order,
 * and runs WithdrawTaskDialog$1's run body, returning null.
 */
package com.garrilix.jxjb.ui.dialog

import android.view.View

import org.aspectj.lang.JoinPoint

import unnamed.AdviceClosure

class WithdrawTaskDialog1Closure(args: Array<Any?>) : AdviceClosure(args) {
    override fun invoke(args: Array<Any?>): Any? {
        `WithdrawTaskDialog$1`.run_aroundBody1(this.args[0] as `WithdrawTaskDialog$1`,
            this.args[1] as View, this.args[2] as JoinPoint)
        return null
    }
}
