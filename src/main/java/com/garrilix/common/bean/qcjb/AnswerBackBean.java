package com.garrilix.common.bean.qcjb;

/** Whether to show the retain dialog when leaving the answer page, and what it offers. */
public class AnswerBackBean {
    public Outres outres;

    public static class Outres {
        public int is_show;
        public String title;
        public String desc;
        public TipObj tip_obj;

        public int is_show() {
            return is_show;
        }
    }

    public static class TipObj {
        public String date;
    }
}
