/*
 * On invoke, ignores its parameter, casts the stored receiver, View and JoinPoint in that order,
 * and runs ScanUnlockDialog$1's handleOnClick body, returning null.
 */
package com.garrilix.jxjb.ui.dialog

import android.view.View

import org.aspectj.lang.JoinPoint

import unnamed.AdviceClosure

class ScanUnlockDialog1Closure(args: Array<Any?>) : AdviceClosure(args) {
    override fun invoke(args: Array<Any?>): Any? {
        `ScanUnlockDialog$1`.handleOnClick_aroundBody0(this.args[0] as `ScanUnlockDialog$1`,
            this.args[1] as View, this.args[2] as JoinPoint)
        return null
    }
}
