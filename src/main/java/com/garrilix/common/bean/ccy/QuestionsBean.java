package com.garrilix.common.bean.ccy;

import java.util.List;

/** A question: its idioms and the characters of its key pad. */
public class QuestionsBean {
    public Object id;
    public int question_num;
    public String answer_str;
    public List<IdiomCharsBean> idiom;
}
