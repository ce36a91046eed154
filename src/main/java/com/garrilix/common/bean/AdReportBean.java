package com.garrilix.common.bean;

/** The server's answer to an ad report: the current ad switches, test-ad mode and the splash-repeat switch. */
public class AdReportBean {
    private String ad_switch_list = "";
    private boolean useTestAd;
    private boolean kpRepeatSwitch;

    public String getAd_switch_list() {
        return ad_switch_list;
    }

    public void setAd_switch_list(String ad_switch_list) {
        this.ad_switch_list = ad_switch_list;
    }

    public boolean isUseTestAd() {
        return useTestAd;
    }

    public void setUseTestAd(boolean useTestAd) {
        this.useTestAd = useTestAd;
    }

    public boolean isKpRepeatSwitch() {
        return kpRepeatSwitch;
    }

    public void setKpRepeatSwitch(boolean kpRepeatSwitch) {
        this.kpRepeatSwitch = kpRepeatSwitch;
    }
}
