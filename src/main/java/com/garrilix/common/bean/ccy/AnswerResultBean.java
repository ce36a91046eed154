/*
 * Holds a submitted answer's reply in public fields. finishCg and question_red_record also have
 * is-getters, so Kotlin can read them as isFinishCg and isQuestion_red_record.
 */
package com.garrilix.common.bean.ccy;

/** The reply of a submitted answer. */
public class AnswerResultBean {
    public boolean finishCg;
    public int withdraw_rate_start;
    public int withdraw_rate_end;
    public int level_rate_start;
    public int level_rate_end;
    public boolean question_red_record;
    public int level_video_switch;

    public boolean isFinishCg() {
        return finishCg;
    }

    public boolean isQuestion_red_record() {
        return question_red_record;
    }
}
