package com.garrilix.common.bean.tx;

import com.google.gson.annotations.SerializedName;

/**
 * The gold just earned ({@code gold}) and the user's gold balance ({@code user_gold}); the user's money and the texts of
 * the reward's dialog, whether the reward is finished, and the award's id ({@code did}) that a video may double.
 */
public class WithdrawCoinBean {
    @SerializedName("gold")
    private int gold;
    @SerializedName("user_gold")
    private int userGold;
    @SerializedName("user_money")
    private double userMoney;
    @SerializedName("detx_text")
    private String detx_text;
    @SerializedName("btn_text")
    private String btn_text;
    @SerializedName("reward_text")
    private String reward_text;
    @SerializedName("is_finish")
    private boolean isFinish;
    @SerializedName("did")
    private String did;

    public String getDid() {
        return did;
    }

    public double getUserMoney() {
        return userMoney;
    }

    public String getDetx_text() {
        return detx_text;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public String getReward_text() {
        return reward_text;
    }

    public boolean isFinish() {
        return isFinish;
    }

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
