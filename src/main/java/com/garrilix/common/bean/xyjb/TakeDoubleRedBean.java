package com.garrilix.common.bean.xyjb;

/** The reward of a doubled red packet. */
public class TakeDoubleRedBean {
    public String money;
}
