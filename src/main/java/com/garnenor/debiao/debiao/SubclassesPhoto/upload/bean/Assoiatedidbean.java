/*
 * Maps the first-visit reply into a list of visits, each with its course id, state, time and
 * photos. Each photo carries a thumbnail path string and a nested category whose name labels it.
 * The photo beans are plain getter/setter classes with an implicit no-argument constructor, which
 * is what lets a JSON library rebuild them from text.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.upload.bean;

import java.util.List;

/**
 * Reply of getFirstRecordList: the patient's first visits in a category, with their photos.
 */
public class Assoiatedidbean {
    private String resCode;
    private String resMsg;
    /**
     * One element per first visit; null until set, so a reply without this field gives no list
     * rather than an empty one.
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
        /** the treatment course (associatedId) */
        private int id;
        /**
         * Primitive like the other numbers here, so an absent value reads 0.
         */
        private int state;
        /** epoch ms */
        private long datetime;
        private List<PhotosBean> photos;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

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
         * Also passed to SeePic as JSON, so it round-trips through fastjson.
         */
        public static class PhotosBean {
            private String minFilePath;
            /**
             * Null when the reply gives no category, so this has to be non-null before its name
             * can be read.
             */
            private PhotoCategoryBean photoCategory;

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
