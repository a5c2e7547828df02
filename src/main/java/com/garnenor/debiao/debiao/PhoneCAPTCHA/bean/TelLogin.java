/*
 * Holds a login reply's result code, message and a body with the session token and user id, each
 * behind a plain getter and setter.
 */
package com.garnenor.debiao.debiao.PhoneCAPTCHA.bean;

/**
 * Reply of telLogin and bindTel: the session token and the user id.
 */
public class TelLogin {
    private String resCode;
    private String resMsg;
    /**
     * Null until set, so a caller reading the token must check it first.
     */
    private ResBodyBean resBody;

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

    public ResBodyBean getResBody() {
        return resBody;
    }

    public void setResBody(ResBodyBean resBody) {
        this.resBody = resBody;
    }

    public static class ResBodyBean {
        private String token;
        /**
         * An int that reads 0 until setUserId is called.
         */
        private int userId;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
