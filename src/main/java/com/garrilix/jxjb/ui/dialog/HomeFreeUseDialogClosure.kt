/*
 * On invoke, casts the stored HomeFreeUseDialog and JoinPoint in that order and runs its setupView
 * body, returning null.
 */
package com.garrilix.jxjb.ui.dialog

import org.aspectj.lang.JoinPoint

import unnamed.AdviceClosure

class HomeFreeUseDialogClosure(args: Array<Any?>) : AdviceClosure(args) {
    override fun invoke(args: Array<Any?>): Any? {
        HomeFreeUseDialog.setupView_aroundBody0(this.args[0] as HomeFreeUseDialog,
            this.args[1] as JoinPoint)
        return null
    }
}
