package com.garnenor.debiao.debiao.Query.PicContrast;

/**
 * Reply of countPhotoSharing; only the code is read.
 */
public class Sharebean {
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
