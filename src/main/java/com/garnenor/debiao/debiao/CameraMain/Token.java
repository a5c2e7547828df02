package com.garnenor.debiao.debiao.CameraMain;

/**
 * Reply of checkTokenTime; the caller ignores it.
 */
public class Token {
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
