/*
 * Maps the upload reply into a code, a message and a body holding the received and declared byte
 * counts of one file.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.upload.bean;

/**
 * Reply of doUpload, parsed by hand in UpTask.
 */
public class DoUpload {
    private String resCode;
    private String resMsg;
    /**
     * A single object rather than a list; null when the reply has no body, so its two counts can
     * only be read after a null check.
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

    /**
     * Primitive longs, because UpTask compares the two with ==.
     */
    public static class ResBodyBean {
        /** bytes the server holds */
        private long currentFileLength;
        /** declared size */
        private long fileSize;

        /**
         * Returns 0 if the field was never set, and getFileSize does the same, so two absent
         * counts compare equal.
         */
        public long getCurrentFileLength() {
            return currentFileLength;
        }

        public void setCurrentFileLength(long currentFileLength) {
            this.currentFileLength = currentFileLength;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }
    }
}
