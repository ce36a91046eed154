package com.garrilix.ad.msdk.presenter

/** The feed ad under the name the weather result uses (configure, loadAd(activity, container)). */
typealias AdContainerPresenter = AdPresenter2
