package com.garrilix.common.bean.ccy;

/** The user's lives on the answer page. */
public class AnswerUserInfoBean {
    public LiveBean live;
}
