/*
 * Maps the category-list reply into a status code, a message and a list of categories, each held
 * in a mutable bean with a getter and setter for every field.
 */
package com.garnenor.debiao.debiao.Query.Query_Pic;

import java.util.List;

/**
 * Reply of getSeeCategoriesList: the visit categories and whether each has records.
 */
public class Querypicbean {
    private String resCode;
    private String resMsg;
    /**
     * One entry per category; the field stays null, not empty, until something sets it.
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

    /**
     * One visit category: its id, an image string and the record flag.
     */
    public static class ResBodyBean {
        private int id;
        private String image;
        /**
         * Primitive, so it reads false whenever it was never set.
         */
        private boolean havingRecord;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public boolean isHavingRecord() {
            return havingRecord;
        }

        public void setHavingRecord(boolean havingRecord) {
            this.havingRecord = havingRecord;
        }
    }
}
