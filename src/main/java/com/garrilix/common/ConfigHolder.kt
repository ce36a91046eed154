package com.garrilix.common

/** Values of the app config that other parts read without the config: the one-click-login business id and the service page. */
object ConfigHolder {
    @JvmField
    var yiDunBusinessId: String = ""

    @JvmField
    var kfUrl: String = ""
}
