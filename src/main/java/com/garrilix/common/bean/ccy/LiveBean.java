package com.garrilix.common.bean.ccy;

/** Lives and the seconds until the next one (-1 when full). */
public class LiveBean {
    public int lives;
    public int next_live_time;
}
