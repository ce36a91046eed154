/*
 * A routable screen that shows WithdrawFragment as a dialog over itself. ROUTE is the path the
 * router uses to reach this screen.
 */
package com.garrilix.jxjb.withdraw.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment

/** The withdraw page as a screen: hosts WithdrawFragment, which closes it ("/b_walk_feed/NewWithDrawActivity"). */
@Route(path = WithdrawActivity.ROUTE)
class WithdrawActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the dialog it already had. Showing it only
        // on a fresh start keeps two copies from opening.
        if (savedInstanceState == null) {
            WithdrawFragment.getInstance2().show(supportFragmentManager, WithdrawFragment.TAG)
        }
    }

    companion object {
        const val ROUTE = "/b_walk_feed/NewWithDrawActivity"
    }
}
