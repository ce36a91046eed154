package com.garrilix.common.bean.qcjb;

/** Alipay auth string for the quiz withdrawal binding. */
public class AlipayAuthBean {
    public static class Result {
        public String auth_str;
    }
}
