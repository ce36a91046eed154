package com.garrilix.common.bean.xyjb;

import com.garrilix.common.bean.qcjb.AnswerHomeBean;

/** The "赢千元" home: the challenge state with the bound accounts. */
public class AnswerWinHomeBean {
    public Integer bmCgStatus;
    public Integer bm_count;
    public AnswerHomeBean.Live live;
    public AnswerHomeBean.CgingInfo cgingInfo;
    public AnswerHomeBean.DrawRule drawRule;
    public String ctivity_rules_link;
    public Boolean bind_phone;
    public Boolean bind_ali;
    public Boolean bind_wx;
}
