/*
 * Lazy initializer that returns the SignInHelper from SignInHelper.getInstance() rather than
 * building a new one.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import com.garrilix.common.SignInHelper
import unnamed.LazyInitializer

/**
 * 签到辅助类提供者
 */
internal object SignInHelperProvider : LazyInitializer<SignInHelper> {

    override fun invoke(): SignInHelper {
        return SignInHelper.getInstance()
    }

}
