/*
 * Holds a refusal's lock-out flag and its text as nullable fields.
 */
package com.garrilix.common.bean.qcjb;

/** A refused captcha verification. */
public class YiDunVerifyErrorBean {
    public static class Result {
        public Boolean captcha_verify_out;
        public String captcha_verify_out_text;
    }
}
