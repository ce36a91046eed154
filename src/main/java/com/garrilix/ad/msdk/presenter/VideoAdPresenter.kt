package com.garrilix.ad.msdk.presenter

/** The reward video under the name the measuring result uses (setAdInfo, setListener, showAd). */
typealias VideoAdPresenter = AdPresenter
