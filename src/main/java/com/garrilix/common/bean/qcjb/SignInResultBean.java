package com.garrilix.common.bean.qcjb;

/** The reply of a sign-in. */
public class SignInResultBean {
    public static class Result {
        public Object gold;
    }
}
