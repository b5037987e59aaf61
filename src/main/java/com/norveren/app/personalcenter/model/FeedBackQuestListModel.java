/*
 * Feedback problem types, each an id and a name, plus a checked flag that the feedback screen
 * toggles.
 */
package com.norveren.app.personalcenter.model;

/**
 * 反馈问题类型
 */
public class FeedBackQuestListModel {

    public static class ReturnMapBean {

        private int id;
        private String problemName;
        /**
         * Selection on the feedback screen; not sent by the server.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getProblemName() {
            return problemName;
        }

        public void setProblemName(String problemName) {
            this.problemName = problemName;
        }

        /**
         * checked starts false for every item, because nothing sets it when the object is built.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
