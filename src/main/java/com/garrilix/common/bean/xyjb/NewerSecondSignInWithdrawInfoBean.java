package com.garrilix.common.bean.xyjb;

/** A later day's withdrawal of the newer sign-in. */
public class NewerSecondSignInWithdrawInfoBean {
    public NewerSignInWithdrawInfoBean tx_daata;
}
