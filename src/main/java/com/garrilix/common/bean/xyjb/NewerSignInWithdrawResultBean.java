package com.garrilix.common.bean.xyjb;

/** The result of a newer sign-in withdrawal. */
public class NewerSignInWithdrawResultBean {
    public String money;
}
