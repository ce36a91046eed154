package com.garrilix.ad.msdk.presenter

/** The reward video under the name the thermometry flow uses (load, setListener, show). */
typealias InterstitialPresenter = AdPresenter
