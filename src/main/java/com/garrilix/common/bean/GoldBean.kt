package com.garrilix.common.bean

/** Gold a reward gave: the gold, the user's new totals and the reward dialog's texts; [type] tells the source. */
class GoldBean {
    var type: Int = 0
    var lastOne: Boolean = false
    var gold: Int = 0
    var user_gold: Int = 0
    var user_money: Double = 0.0
    var detx_text: String = ""
    var btn_text: String = ""
    var reward_text: String = ""
    var is_finish: Boolean = false
}
