package com.garrilix.common.bean.walk;

import com.google.gson.annotations.SerializedName;

/** The server's Alipay authorization string, handed to the Alipay SDK to start the user's authorization. */
public class ZfbAuthBean {
    @SerializedName("auth_str")
    private String authStr;

    public String getAuthStr() {
        return authStr;
    }

    public void setAuthStr(String authStr) {
        this.authStr = authStr;
    }
}
