package com.garrilix.common.bean.ccy;

/** One key of the answer page's key pad: a character, hidden while it is placed in the grid. */
public class AnswerKeyBean {
    public String word;
    private boolean hide;

    public AnswerKeyBean(char c) {
        this.word = String.valueOf(c);
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }
}
