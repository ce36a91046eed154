/*
 * Holds the answer page's question reply in public fields, with nested CgInfo, AdReward and GkBean
 * types. The rate ranges, question_red_record and level_video_switch have the same names as in
 * AnswerResultBean. Unset numbers read 0 and unset objects null, so questions, live and cgInfo
 * need a null check before use.
 */
package com.garrilix.common.bean.ccy;

import java.util.List;

/** The answer page's question with the challenge state around it. */
public class QuestionIdiomBean {
    public QuestionsBean questions;
    public LiveBean live;
    public CgInfo cgInfo;
    public int withdraw_rate_start;
    public int withdraw_rate_end;
    public int level_rate_start;
    public int level_rate_end;
    public boolean question_red_record;
    public int level_video_switch;

    public boolean isQuestion_red_record() {
        return question_red_record;
    }

    public static class CgInfo {
        public AdReward adReward;
        public int distanceGk;
        /**
         * Typed Object, so readers must check its runtime type before using it as a number or as
         * text.
         */
        public Object cashMoney;
        public int cgNum;
        public int isSign;
        public List<GkBean> gkList;
        public int remainingTime;
        public int partTime;
        public int partTimeMax;
        public int cj_surplus_count;
        public int cj_cd_time;
        public int sjjsb_time;
        public int fastNum;

        /** -1 hides the sign icon, 0 unsigned, anything else signed. */
        public int isSign() {
            return isSign;
        }
    }

    public static class AdReward {
        /**
         * Also typed Object; check its runtime type before reading it.
         */
        public Object gqNum;
        public int cgLookSkipDayNum;
        public int cgLookSkipCd;
    }

    public static class GkBean {
        public String withdraMsg;
        /** 2 marks the current level. */
        public int gkStatus;
        public int gkNum;
        public int currentGk;
    }
}
