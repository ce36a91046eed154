package com.garrilix.common.bean.xyjb;

/** The reward of a taken red packet. */
public class TakeRedPacketBean {
    public String money;
}
