/*
 * Maps one page of the patient-record list into a code, a message and a list of patients, each
 * with an id, name, phone and last-visit time.
 */
package com.garnenor.debiao.debiao.bean;

import java.util.List;

/**
 * Reply of getPatientsRecordList: one page of patients with their last visit time.
 */
public class PatientRecordListResult {
    private String resCode;
    private String resMsg;
    /**
     * The page's patients in reply order; nothing here sorts them by datetime.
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
         * Primitive, so a missing id reads 0 rather than null.
         */
        private int id;
        private String name;
        private String tel;
        /** epoch ms */
        private long datetime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        /**
         * To show it, new Date(getDatetime()) turns these milliseconds into a date.
         */
        public long getDatetime() {
            return datetime;
        }

        public void setDatetime(long datetime) {
            this.datetime = datetime;
        }
    }
}
