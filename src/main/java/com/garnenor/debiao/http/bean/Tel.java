package com.garnenor.debiao.http.bean;

/**
 * Reply of the user-update calls; only the code and message are read.
 */
public class Tel {
    private String resCode;
    private String resMsg;
    private Object resBody;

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

    public Object getResBody() {
        return resBody;
    }

    public void setResBody(Object resBody) {
        this.resBody = resBody;
    }
}
