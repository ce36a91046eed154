package com.garrilix.common.bean.xyjb;

import java.util.List;

/** The newer 7-day sign-in: the days, the withdrawal of the signed balance and the texts around it. */
public class NewerSevenSignInBean {
    public String title;
    public String btn_text;
    public String txgz_url;
    public Boolean signed_finish;
    public String gdydz_qiandao_text1;
    public String yue_text;
    public Boolean bind_ali;
    public NewerSignInWithdrawInfoBean tx_daata;
    public List<DailyGold> daily_gold;

    public void setBind_ali(Boolean bind) {
        bind_ali = bind;
    }

    /** One day of the sign-in. */
    public static class DailyGold {
        public Boolean is_today;
        public Integer is_signed;
        public Integer jlsp_num;
        public String money;
        public Integer day;
        public Integer today;
    }
}
