package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.ATMTaskInfo

/** The walk home's [ATMTaskInfo] row. */
class ATMTaskViewBinder : TextRowBinder<ATMTaskInfo>() {
    override fun text(item: ATMTaskInfo): CharSequence = "提现专区"
}
