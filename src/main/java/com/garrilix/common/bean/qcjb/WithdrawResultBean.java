package com.garrilix.common.bean.qcjb;

/** The reply of a quiz withdrawal step. */
public class WithdrawResultBean {
    public static class Result {
        public String money;
        public String withdraw_tips;
        public String withdraw_tips_title;
    }
}
