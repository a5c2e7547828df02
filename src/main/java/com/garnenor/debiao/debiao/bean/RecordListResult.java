/*
 * Maps a patient's treatment courses into a list. Each entry pairs a course's associatedId, which
 * identifies the course, with the time of its last visit.
 */
package com.garnenor.debiao.debiao.bean;

import java.util.List;

/**
 * Reply of getRecordList: a patient's treatment courses with their last visit time.
 */
public class RecordListResult {
    private String resCode;
    private String resMsg;
    /**
     * Null until set, so an absent list is different from an empty one.
     */
    private List<ResBodyBean> resBody;

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public List<ResBodyBean> getResBody() {
        return resBody;
    }

    public void setResBody(List<ResBodyBean> resBody) {
        this.resBody = resBody;
    }

    public static class ResBodyBean {
        /**
         * The same number Assoiatedidbean reports as a visit's id; an absent value reads 0.
         */
        private int associatedId;
        /** epoch ms */
        private long datetime;

        public int getAssociatedId() {
            return associatedId;
        }

        public void setAssociatedId(int associatedId) {
            this.associatedId = associatedId;
        }

        public long getDatetime() {
            return datetime;
        }

        public void setDatetime(long datetime) {
            this.datetime = datetime;
        }
    }
}
