/*
 * Holds the sign-in reply as public fields: whether the run is finished, plus one entry per day
 * with its flags, day numbers and status.
 */
package com.garrilix.common.bean.qcjb;

import java.util.List;

/** The 7-day sign-in of the quiz. */
public class AnswerSignInBean {
    public static class Result {
        public Boolean signed_finish;
        public List<Daily_gold> daily_gold;

        public static class Daily_gold {
            public Boolean is_today;
            public Integer day;
            public Object money_title;
            public Integer is_signed;
            public Boolean select;
            public String status;
            public Integer today;
        }
    }
}
