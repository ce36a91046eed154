package com.garrilix.common.bean.smzs

/**
 * Every field is nullable, so readers must handle null besides the zero defaults.
 */
data class ToolMeasureResultBean(
    var height: Int? = 0,//人的高度
    var topAngle: Float? = 0F,//顶部角度
    var bottomAngle: Float? = 0F,//底部角度
    var targetHeight: Float? = 0F,//目标高度
    var targetDistance   : Float? = 0F,//目标距离
)
