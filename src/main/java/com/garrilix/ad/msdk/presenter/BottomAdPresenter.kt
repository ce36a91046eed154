package com.garrilix.ad.msdk.presenter

/** The feed ad under the name the bottom-of-page ads use (setUnitId, loadUnifiedAd). */
typealias BottomAdPresenter = AdPresenter2
