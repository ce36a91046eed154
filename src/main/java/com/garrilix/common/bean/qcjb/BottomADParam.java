package com.garrilix.common.bean.qcjb;

/** What a dialog's bottom ad shows: whether it is a dialog ad, its module type and the ad id. */
public class BottomADParam {
    public boolean isDialog;
    public String module_type;
    public String did;

    public BottomADParam(boolean isDialog, String module_type, String did) {
        this.isDialog = isDialog;
        this.module_type = module_type;
        this.did = did;
    }
}
