package com.garnenor.debiao.debiao.bean;

/**
 * Reply of getFileMes: resBody is the server's upload id for the file.
 */
public class GetFileme {
    private String resCode;
    private int resBody;

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public int getResBody() {
        return resBody;
    }

    public void setResBody(int resBody) {
        this.resBody = resBody;
    }
}
