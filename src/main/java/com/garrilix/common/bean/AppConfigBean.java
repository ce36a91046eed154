/*
 * Holds the start-up app config as one mutable object, with a getter and setter for each field in
 * the same spelling. Every String starts empty, every int at 0 and every boolean false. userData
 * starts as an empty UserDataBean, so a value that is never set reads as that default rather than
 * null. Boolean getters use the is prefix, except UserDataBean.getBind_wx, and the prefix decides
 * the property names Kotlin callers see. Two extra getters expose ad_cqp_switch and ad_xxl_switch
 * under camel-case names. The nested UserDataBean holds the user the config was sent for.
 */
package com.garrilix.common.bean;

/**
 * The app config the server sends at start (AppConfigModel keeps the current one): the user, ad and tool
 * switches, page urls and rates. Field names are the reply's JSON keys.
 */
public class AppConfigBean {
    /**
     * AdReportBean, the ad report reply, carries its own useTestAd and ad_switch_list fields of
     * the same names.
     */
    private boolean useTestAd;
    /**
     * A boolean, while adSwitch, toolSwitch and most other switches below are ints, so callers
     * test this one with true or false and those with numbers.
     */
    private boolean app_open_screen_switch;
    /**
     * Not null unless set to null: it starts as an empty user with empty Strings and false flags.
     */
    private UserDataBean userData = new UserDataBean();
    private String ad_switch_list = "";
    /**
     * This and every other int here reads 0 until a setter gives it a value.
     */
    private int adSwitch;
    private int toolSwitch;
    private int adHeGui;
    private String splashScreenPicUrl = "";
    /**
     * Empty, not null, until set; the same holds for kfUrl, the urls and every other String here.
     */
    private String yiDunOneClickBusinessId = "";
    private String kfUrl = "";
    private boolean newConfig;
    /**
     * Unlike the int switches around it, a boolean, read through isXxl_jlsp_cp_switch.
     */
    private boolean xxl_jlsp_cp_switch;
    private int reward_gold_ad_switch;
    private int ad_cqp_switch;
    private int ad_qbsp_switch;
    private int ad_xxl_switch;
    private boolean jump_wx_login;
    private String protocol_url = "";
    private String conceal_url = "";
    /**
     * The field starts with is_, so its getter is isIs_show_zfb_sign_in, and Kotlin reads it as a
     * property of that same name.
     */
    private boolean is_show_zfb_sign_in;
    private boolean dialog_bottom_ad_switch;
    private int sbjgfhpsjm_cqp_rate;
    private String zncj_jaocheng_url = "";
    private int auto_jump_time;
    private int free_use_num;
    private int home_per_chapin;
    private int qdapp_cqp_switch;
    private int mtscjrsy_cqp_switch;
    private int smjlsydt_switch;
    private int smjljishu_switch;
    private int smjlbcfz_cqp_switch;
    private int smjlyfh_cqp_switch;
    private boolean audit;
    private boolean hide_protocol;
    private boolean page_enabled;

    public boolean isUseTestAd() {
        return useTestAd;
    }

    public void setUseTestAd(boolean useTestAd) {
        this.useTestAd = useTestAd;
    }

    public boolean isApp_open_screen_switch() {
        return app_open_screen_switch;
    }

    public void setApp_open_screen_switch(boolean app_open_screen_switch) {
        this.app_open_screen_switch = app_open_screen_switch;
    }

    /**
     * Returns the held object itself, so changes made through it change this config.
     */
    public UserDataBean getUserData() {
        return userData;
    }

    /**
     * A null user is allowed here. AnalyticsPages reads it null-safely. isLogin then still returns
     * true for a logged-in user, because null != true. isVip returns false, because null == true
     * is false.
     */
    public void setUserData(UserDataBean userData) {
        this.userData = userData;
    }

    public String getAd_switch_list() {
        return ad_switch_list;
    }

    /**
     * Setters store whatever they receive, null included, so the empty-string defaults last only
     * until a setter is given null.
     */
    public void setAd_switch_list(String ad_switch_list) {
        this.ad_switch_list = ad_switch_list;
    }

    public int getAdSwitch() {
        return adSwitch;
    }

    public void setAdSwitch(int adSwitch) {
        this.adSwitch = adSwitch;
    }

    public int getToolSwitch() {
        return toolSwitch;
    }

    public void setToolSwitch(int toolSwitch) {
        this.toolSwitch = toolSwitch;
    }

    public int getAdHeGui() {
        return adHeGui;
    }

    public void setAdHeGui(int adHeGui) {
        this.adHeGui = adHeGui;
    }

    public String getSplashScreenPicUrl() {
        return splashScreenPicUrl;
    }

    public void setSplashScreenPicUrl(String splashScreenPicUrl) {
        this.splashScreenPicUrl = splashScreenPicUrl;
    }

    public String getYiDunOneClickBusinessId() {
        return yiDunOneClickBusinessId;
    }

    public void setYiDunOneClickBusinessId(String yiDunOneClickBusinessId) {
        this.yiDunOneClickBusinessId = yiDunOneClickBusinessId;
    }

    public String getKfUrl() {
        return kfUrl;
    }

    public void setKfUrl(String kfUrl) {
        this.kfUrl = kfUrl;
    }

    public boolean isNewConfig() {
        return newConfig;
    }

    public void setNewConfig(boolean newConfig) {
        this.newConfig = newConfig;
    }

    public boolean isXxl_jlsp_cp_switch() {
        return xxl_jlsp_cp_switch;
    }

    public void setXxl_jlsp_cp_switch(boolean xxl_jlsp_cp_switch) {
        this.xxl_jlsp_cp_switch = xxl_jlsp_cp_switch;
    }

    public int getReward_gold_ad_switch() {
        return reward_gold_ad_switch;
    }

    public void setReward_gold_ad_switch(int reward_gold_ad_switch) {
        this.reward_gold_ad_switch = reward_gold_ad_switch;
    }

    public int getAd_cqp_switch() {
        return ad_cqp_switch;
    }

    public void setAd_cqp_switch(int ad_cqp_switch) {
        this.ad_cqp_switch = ad_cqp_switch;
    }

    public int getAd_qbsp_switch() {
        return ad_qbsp_switch;
    }

    public void setAd_qbsp_switch(int ad_qbsp_switch) {
        this.ad_qbsp_switch = ad_qbsp_switch;
    }

    public int getAd_xxl_switch() {
        return ad_xxl_switch;
    }

    public void setAd_xxl_switch(int ad_xxl_switch) {
        this.ad_xxl_switch = ad_xxl_switch;
    }

    public boolean isJump_wx_login() {
        return jump_wx_login;
    }

    public void setJump_wx_login(boolean jump_wx_login) {
        this.jump_wx_login = jump_wx_login;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public void setProtocol_url(String protocol_url) {
        this.protocol_url = protocol_url;
    }

    public String getConceal_url() {
        return conceal_url;
    }

    public void setConceal_url(String conceal_url) {
        this.conceal_url = conceal_url;
    }

    public boolean isIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) {
        this.is_show_zfb_sign_in = is_show_zfb_sign_in;
    }

    public boolean isDialog_bottom_ad_switch() {
        return dialog_bottom_ad_switch;
    }

    public void setDialog_bottom_ad_switch(boolean dialog_bottom_ad_switch) {
        this.dialog_bottom_ad_switch = dialog_bottom_ad_switch;
    }

    public int getSbjgfhpsjm_cqp_rate() {
        return sbjgfhpsjm_cqp_rate;
    }

    public void setSbjgfhpsjm_cqp_rate(int sbjgfhpsjm_cqp_rate) {
        this.sbjgfhpsjm_cqp_rate = sbjgfhpsjm_cqp_rate;
    }

    public String getZncj_jaocheng_url() {
        return zncj_jaocheng_url;
    }

    public void setZncj_jaocheng_url(String zncj_jaocheng_url) {
        this.zncj_jaocheng_url = zncj_jaocheng_url;
    }

    public int getAuto_jump_time() {
        return auto_jump_time;
    }

    public void setAuto_jump_time(int auto_jump_time) {
        this.auto_jump_time = auto_jump_time;
    }

    public int getFree_use_num() {
        return free_use_num;
    }

    public void setFree_use_num(int free_use_num) {
        this.free_use_num = free_use_num;
    }

    public int getHome_per_chapin() {
        return home_per_chapin;
    }

    public void setHome_per_chapin(int home_per_chapin) {
        this.home_per_chapin = home_per_chapin;
    }

    public int getQdapp_cqp_switch() {
        return qdapp_cqp_switch;
    }

    public void setQdapp_cqp_switch(int qdapp_cqp_switch) {
        this.qdapp_cqp_switch = qdapp_cqp_switch;
    }

    public int getMtscjrsy_cqp_switch() {
        return mtscjrsy_cqp_switch;
    }

    public void setMtscjrsy_cqp_switch(int mtscjrsy_cqp_switch) {
        this.mtscjrsy_cqp_switch = mtscjrsy_cqp_switch;
    }

    public int getSmjlsydt_switch() {
        return smjlsydt_switch;
    }

    public void setSmjlsydt_switch(int smjlsydt_switch) {
        this.smjlsydt_switch = smjlsydt_switch;
    }

    public int getSmjljishu_switch() {
        return smjljishu_switch;
    }

    public void setSmjljishu_switch(int smjljishu_switch) {
        this.smjljishu_switch = smjljishu_switch;
    }

    public int getSmjlbcfz_cqp_switch() {
        return smjlbcfz_cqp_switch;
    }

    public void setSmjlbcfz_cqp_switch(int smjlbcfz_cqp_switch) {
        this.smjlbcfz_cqp_switch = smjlbcfz_cqp_switch;
    }

    public int getSmjlyfh_cqp_switch() {
        return smjlyfh_cqp_switch;
    }

    public void setSmjlyfh_cqp_switch(int smjlyfh_cqp_switch) {
        this.smjlyfh_cqp_switch = smjlyfh_cqp_switch;
    }

    /**
     * AnalyticsPages.isAudit reads this as the Kotlin property isAudit. The same is-getter pattern
     * gives it isHide_protocol and isPage_enabled.
     */
    public boolean isAudit() {
        return audit;
    }

    public void setAudit(boolean audit) {
        this.audit = audit;
    }

    public boolean isHide_protocol() {
        return hide_protocol;
    }

    public void setHide_protocol(boolean hide_protocol) {
        this.hide_protocol = hide_protocol;
    }

    public boolean isPage_enabled() {
        return page_enabled;
    }

    public void setPage_enabled(boolean page_enabled) {
        this.page_enabled = page_enabled;
    }

    /** Another name of the ad_cqp_switch. */
    public int getAdCqpSwitch() {
        // There is no matching setter, so Kotlin sees adCqpSwitch as read-only. Writes go through
        // setAd_cqp_switch.
        return ad_cqp_switch;
    }

    /** Another name of the ad_xxl_switch. */
    public int getAdXxlSwitch() {
        // Likewise read-only from Kotlin; write through setAd_xxl_switch.
        return ad_xxl_switch;
    }

    /** The user the config was sent for. */
    public static class UserDataBean {
        /**
         * Strings here start empty and flags false. gold and money are kept as text, not numbers.
         */
        private String uid = "";
        private String wxOpenId = "";
        private boolean old;
        private String gold = "";
        private String money = "";
        private boolean bind_wx;
        private boolean vip;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getWxOpenId() {
            return wxOpenId;
        }

        public void setWxOpenId(String wxOpenId) {
            this.wxOpenId = wxOpenId;
        }

        public boolean isOld() {
            return old;
        }

        public void setOld(boolean old) {
            this.old = old;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * Named get rather than is, so Kotlin reads it as the property bind_wx, as
         * AnalyticsPages.isLogin does. Renaming it to isBind_wx would change that property's name.
         */
        public boolean getBind_wx() {
            return bind_wx;
        }

        public void setBind_wx(boolean bind_wx) {
            this.bind_wx = bind_wx;
        }

        /**
         * AnalyticsPages.isVip reads this as userData?.isVip, and only true counts as VIP.
         */
        public boolean isVip() {
            return vip;
        }

        public void setVip(boolean vip) {
            this.vip = vip;
        }

    }
}
