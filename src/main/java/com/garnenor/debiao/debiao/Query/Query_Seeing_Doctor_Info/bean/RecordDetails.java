/*
 * Maps the record-details reply into a code, a message and a list of visits. Each visit nests its
 * photos, and each photo nests its category, so a caller goes from resBody to photos to
 * photoCategory to label a thumbnail. Every level is a plain getter/setter bean.
 */
package com.garnenor.debiao.debiao.Query.Query_Seeing_Doctor_Info.bean;

import java.util.List;

/**
 * Reply of getRecordDetails (type 1): the visits of one treatment course with their photos.
 */
public class RecordDetails {
    private String resCode;
    private String resMsg;
    /**
     * One element per visit; nothing here sorts them, so they keep the order in which the list was
     * filled.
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
        /** 1 首次就诊, 2 诊疗中, 3 诊疗后 */
        private int state;
        /** epoch ms */
        private long datetime;
        /**
         * Null until set, so a visit without this field has no list at all rather than an empty
         * one.
         */
        private List<PhotosBean> photos;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Reads 0 when never set, which is none of the three states listed above.
         */
        public long getDatetime() {
            return datetime;
        }

        public void setDatetime(long datetime) {
            this.datetime = datetime;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public void setPhotos(List<PhotosBean> photos) {
            this.photos = photos;
        }

        /**
         * One photo: a numeric id, the two paths and the category it belongs to.
         */
        public static class PhotosBean {
            private int id;
            /** full-size path */
            private String filename;
            /** thumbnail path */
            private String minFilePath;
            /**
             * A nested object rather than a bare name, so reading the name takes two calls, and
             * the first returns null if the category was never set.
             */
            private PhotoCategoryBean photoCategory;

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

            public PhotoCategoryBean getPhotoCategory() {
                return photoCategory;
            }

            public void setPhotoCategory(PhotoCategoryBean photoCategory) {
                this.photoCategory = photoCategory;
            }

            public static class PhotoCategoryBean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
