package com.garrilix.ad.msdk.presenter

/** The full-screen / interstitial ad under the name the red-envelope page uses (showAd(activity, position)). */
typealias AdShowPresenter = FullScreenPresenter
