/*
 * Holds the ranking reply: a list of entries, each with a nickname, a guan value and a gold value.
 */
package com.garrilix.common.bean.qcjb;

import java.util.List;

/** The challenge ranking. */
public class RankBean {
    public static class Result {
        public List<RankItemBean> list;

        public static class RankItemBean {
            public String nickname;
            public String guan;
            public Object gold;
        }
    }
}
