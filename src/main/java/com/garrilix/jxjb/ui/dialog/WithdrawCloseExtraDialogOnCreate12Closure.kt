/*
 * On invoke, ignores its parameter, casts the stored receiver, View and JoinPoint in that order,
 * and runs the WithdrawCloseExtraDialog onCreate lambda's invoke body, returning null; a wrong
 * order throws ClassCastException.
 */
package com.garrilix.jxjb.ui.dialog

import android.view.View

import org.aspectj.lang.JoinPoint

import unnamed.AdviceClosure

class WithdrawCloseExtraDialogOnCreate12Closure(args: Array<Any?>) : AdviceClosure(args) {
    override fun invoke(args: Array<Any?>): Any? {
        `WithdrawCloseExtraDialog$onCreate$1$2`.invoke_aroundBody0(this.args[0] as `WithdrawCloseExtraDialog$onCreate$1$2`,
            this.args[1] as View, this.args[2] as JoinPoint)
        return null
    }
}
