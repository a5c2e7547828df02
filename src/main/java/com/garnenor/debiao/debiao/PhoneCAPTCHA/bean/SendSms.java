package com.garnenor.debiao.debiao.PhoneCAPTCHA.bean;

/**
 * Reply of sendSmsCode and checkSmsCode; only the code and message are read.
 */
public class SendSms {
    private String resCode;
    private String resMsg;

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
}
