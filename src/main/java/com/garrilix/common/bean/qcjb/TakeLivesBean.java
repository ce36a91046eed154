package com.garrilix.common.bean.qcjb;

/** The reply of taking free lives. */
public class TakeLivesBean {
    public static class Result {
        public Integer lives;
    }
}
