package com.garrilix.common.bean.qcjb;

/** The reply of a captcha or phone verification. */
public class YiDunVerifyBean {
    public static class Result {
        public Boolean result;
    }
}
