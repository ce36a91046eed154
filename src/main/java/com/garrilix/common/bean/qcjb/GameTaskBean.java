package com.garrilix.common.bean.qcjb;

import java.util.List;

/** The task list of the quiz (tab 1 sign-in, tab 2 answering). */
public class GameTaskBean {
    public static class Result {
        public List<TaskItemBean> taskList;

        public Result(List<TaskItemBean> taskList) {
            this.taskList = taskList;
        }

        public static class TaskItemBean {
            public Object id;
            public Integer type;
            /** 0 to do, 1 to claim, 2 claimed. */
            public int status;
            public String title;
            public String desc;
            public Object red;
        }
    }

    /** The reply of a claim. */
    public static class RedeemResult {
        public Object red;
    }
}
