package com.garrilix.common.bean.walk;

import com.google.gson.annotations.SerializedName;

/** The server's answer to a withdrawal request; {@code prepay} "1" marks a first (pre-withdrawal) pass. */
public class WithdrawResult {
    @SerializedName("prepay")
    private String prepay;

    public String getPrepay() {
        return prepay;
    }

    public void setPrepay(String prepay) {
        this.prepay = prepay;
    }
}
