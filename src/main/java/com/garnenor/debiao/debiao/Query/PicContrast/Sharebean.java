package com.garnenor.debiao.debiao.Query.PicContrast;

/**
 * Reply of countPhotoSharing; only the code is read.
 */
public class Sharebean {
    private String resCode;

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }
}
