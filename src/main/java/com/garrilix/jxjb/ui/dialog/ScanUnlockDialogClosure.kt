/*
 * On invoke, casts the stored ScanUnlockDialog and JoinPoint in that order and runs its initViews
 * body, returning null.
 */
package com.garrilix.jxjb.ui.dialog

import org.aspectj.lang.JoinPoint

import unnamed.AdviceClosure

class ScanUnlockDialogClosure(args: Array<Any?>) : AdviceClosure(args) {
    override fun invoke(args: Array<Any?>): Any? {
        ScanUnlockDialog.initViews_aroundBody0(this.args[0] as ScanUnlockDialog,
            this.args[1] as JoinPoint)
        return null
    }
}
