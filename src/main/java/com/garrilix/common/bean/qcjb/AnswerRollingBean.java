package com.garrilix.common.bean.qcjb;

import java.util.List;

/** The rolling broadcast of the challenge home. */
public class AnswerRollingBean {
    public static class Result {
        public List<Item> broadcastList;
    }

    public static class Item {
        public String nickname;
        public String content;
    }
}
