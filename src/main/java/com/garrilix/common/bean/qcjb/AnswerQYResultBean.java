package com.garrilix.common.bean.qcjb;

/** The result of the last challenge round. */
public class AnswerQYResultBean {
    public static class Result {
        public Integer bm_cg_status;
        public Integer bm_surplus_count;
        public Integer cg_num;
        public String money;
    }
}
