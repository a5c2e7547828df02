/*
 * Maps the profile reply into a code and a single body holding the doctor's id, name, phone, head
 * image string and wechatcode string.
 */
package com.garnenor.debiao.http.bean;

/**
 * Reply of getUser: the signed-in doctor's profile.
 */
public class User {
    private String resCode;
    /**
     * A single object, not a list; null when the reply has no body, so check it before reading any
     * profile field.
     */
    private ResBodyBean resBody;

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public ResBodyBean getResBody() {
        return resBody;
    }

    public void setResBody(ResBodyBean resBody) {
        this.resBody = resBody;
    }

    public static class ResBodyBean {
        /**
         * Primitive, so an absent id reads 0, while absent strings read null.
         */
        private int id;
        private String name;
        private String tel;
        private String headimage;
        private String wechatcode;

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

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getWechatcode() {
            return wechatcode;
        }

        public void setWechatcode(String wechatcode) {
            this.wechatcode = wechatcode;
        }
    }
}
