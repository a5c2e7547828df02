/*
 * Holds one reply's result code, message and a list of entries, each with an int state and a list
 * of photos. A photo carries an id, a filename and a minFilePath. Every member is a plain field
 * with a getter and setter, so the classes do no work beyond carrying the data.
 */
package com.garnenor.debiao.debiao.Query.PicContrast.bean;

import java.util.List;

/**
 * Reply of getRecordDetails with type 2 (合版): one combined photo per visit.
 */
public class GetRecordDetailsDouble {
    private String resCode;
    private String resMsg;
    /**
     * Null until set, so callers must check it before walking the entries.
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

    public static class ResBodyBean {
        /**
         * An int that reads 0 until setState is called.
         */
        private int state;
        /**
         * Null until setPhotos is called. Otherwise the order is the order given.
         */
        private List<PhotosBean> photos;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public void setPhotos(List<PhotosBean> photos) {
            this.photos = photos;
        }

        public static class PhotosBean {
            /**
             * Numeric id, while the paths below are Strings. Any caller that keys on it as text
             * must convert it itself.
             */
            private int id;
            private String filename;
            /**
             * Kept apart from filename, so a caller can choose either path for the same photo.
             */
            private String minFilePath;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getMinFilePath() {
                return minFilePath;
            }

            public void setMinFilePath(String minFilePath) {
                this.minFilePath = minFilePath;
            }
        }
    }
}
