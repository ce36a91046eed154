/*
 * Holds the quiz wallet reply as public fields, with a nested level block whose rule list
 * describes each withdrawal amount and the checks it needs. The setters take primitive values and
 * store them boxed, so a field set through one of them is never null afterwards. Nothing here
 * validates or links the fields.
 */
package com.garrilix.common.bean.qcjb;

import java.util.List;

/** The quiz wallet: balance, bound accounts and the level withdrawal rules. */
public class AnswerWithdrawBean {
    public static class Result {
        public String money;
        public Boolean bind_wx;
        public Boolean bind_zfb;
        public Integer bmCgStatus;
        public Integer lives;
        public String ctivity_rules_link;
        public LevelWithdraw level_withdraw;

        public void setBind_wx(boolean bind) {
            bind_wx = bind;
        }

        public void setBind_zfb(boolean bind) {
            bind_zfb = bind;
        }

        public void setBmCgStatus(int status) {
            bmCgStatus = status;
        }

        public static class LevelWithdraw {
            public String title;
            public String desc;
            public List<Rule_list> rule_list;
        }

        public static class Rule_list {
            public Float money;
            /**
             * is_verify_phone is a primitive int, so it starts at 0, while the other flags start
             * as null until assigned.
             */
            public int is_verify_phone;
            public Boolean is_verify_captcha;
            public Integer jlsp_num;
            public Object withdraw_id;
            public String captcha_id;
            public String verify_mode;
            public Integer withdraw_status;
            public Integer level;
            public Integer user_level;
            public String title;

            public void set_verify_phone(int verify) {
                is_verify_phone = verify;
            }

            public void set_verify_captcha(boolean verify) {
                is_verify_captcha = verify;
            }

            public void setJlsp_num(int num) {
                jlsp_num = num;
            }
        }
    }
}
