package com.garrilix.common.bean.xyjb;

import java.util.List;

/** The withdrawal tiers of the "赢千元" home and its rolling list. */
public class WithdrawInfoBean {
    public List<WithdrawList> list;
    public List<Lb_list> lb_list;

    public static class WithdrawList {
        /** Tiles per row. */
        public Integer place;
        /** 1 withdrawn, 2 withdrawable, else locked. */
        public Integer tx_status;
        public String max_money;
        public Integer is_next_tx;
        public String surplus_title;
        public Integer jlsp_num;
        public Integer is_verify_phone;
        public Boolean is_verify_captcha;
        public String captcha_id;
        public String verify_mode;
        public Object withdraw_id;
        /** 1 prefers WeChat from 0.3 on, 2 Alipay. */
        public Integer txfs;
        public String money;
    }

    public static class Lb_list {
        public String nickname;
        public String content;
    }
}
