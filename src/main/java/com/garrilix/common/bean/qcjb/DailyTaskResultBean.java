package com.garrilix.common.bean.qcjb;

/** Progress of the daily withdrawal task of the answer page. */
public class DailyTaskResultBean {
    public static class Result {
        public Cgrwtx cgrwtx;
    }

    public static class Cgrwtx {
        public Integer finish_num;
        public Integer need_num;
        public boolean is_tx;

        public boolean is_tx() {
            return is_tx;
        }
    }
}
