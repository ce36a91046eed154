package com.garrilix.common.bean.tx;

import com.google.gson.annotations.SerializedName;

/** The gold just earned ({@code gold}) and the user's gold balance ({@code user_gold}). */
public class WithdrawCoinBean {
    @SerializedName("gold")
    private int gold;
    @SerializedName("user_gold")
    private int userGold;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getUserGold() {
        return userGold;
    }

    public void setUserGold(int userGold) {
        this.userGold = userGold;
    }
}
