package com.garrilix.common.bean.xyjb;

/** The withdrawal of the newer sign-in's balance: amount, what remains, and the checks it needs. */
public class NewerSignInWithdrawInfoBean {
    public String money;
    public String shengyu_money;
    public String jrqdsy_money;
    public Integer jlsp_num;
    public Boolean is_verify_phone;
    public Boolean is_verify_captcha;
    public String captcha_id;
    public String verify_mode;
    public String type;
    public Object withdraw_id;
}
