/*
 * AnswerHomeBean itself has no fields; the reply's data sits in its nested types. Every number and
 * flag is a boxed Integer or Boolean, so an unset value is null. Unboxing it in Java, or reading
 * it as a non-null Kotlin type, then throws.
 */
package com.garrilix.common.bean.qcjb;

/** The challenge home of the idiom quiz. */
public class AnswerHomeBean {
    public static class Result {
        public Integer bmCgStatus;
        public Integer bm_count;
        public Live live;
        public String ctivity_rules_link;
        public Boolean bind_phone;
        public CgingInfo cgingInfo;
        public Object withdrawalLimit;
        public Integer cgadopt;
        public DrawRule drawRule;
    }

    public static class Live {
        public Integer lives;
        public Integer next_live_time;
    }

    public static class CgingInfo {
        public Integer remainingTime;
        public Integer sjjsb_time;
        public Integer cgNum;
    }

    public static class DrawRule {
        public String money;
        public Object num;
        public Object routine_money;
    }
}
