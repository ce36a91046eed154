package com.garrilix.ad.msdk.presenter

/** The full-screen / interstitial ad under the name most pages use (show, showAd, showInterFullAd). */
typealias InterFullSinglePresenter = FullScreenPresenter
