package com.garrilix.walk.guide

/** The walk home's guides; a guide's position is its place in [GuideType]'s order (what HomeGuideEvent carries). */
object GuideMainUtils {
    enum class GuideType { MONEY_FORCE_WITHDRAW_GUIDE }

    @JvmStatic
    fun positionOf(type: GuideType): Int = type.ordinal
}
