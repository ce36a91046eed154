package com.garrilix.common.bean.ccy;

/** A red pack opened on the answer page. */
public class RedPackageBean {
    public String money;
    public String title;
}
