/*
 * Holds one reply's result code, message and list of visit categories, each carrying its own list
 * of photo categories. Every member is a plain field with a getter and setter, so the nested
 * classes only carry data and do no work of their own.
 */
package com.garnenor.debiao.debiao.CameraNo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getAllSeeGategories: every visit category with its ordered photo categories.
 */
public class GetAllSeeGategories {
    /**
     * Kept as a String, so callers compare it as text rather than as a number.
     */
    private String resCode;
    private String resMsg;
    /**
     * Stays null until setResBody is called, so callers must check it before iterating.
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

    /**
     * Serializable, because it is handed to SubclassesPhoto as a Bundle extra.
     */
    public static class ResBodyBean implements Serializable {
        /**
         * An int that reads 0 until setId is called.
         */
        private int id;
        private String name;
        /** path under the image host's files/ */
        private String image;
        /**
         * Null until set. Otherwise its order is the order the entries were given to
         * setPhotoCategories.
         */
        private List<PhotoCategoriesBean> photoCategories;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public List<PhotoCategoriesBean> getPhotoCategories() {
            return photoCategories;
        }

        public void setPhotoCategories(List<PhotoCategoriesBean> photoCategories) {
            this.photoCategories = photoCategories;
        }

        /**
         * One shot of the category; picture is the example overlay's path.
         */
        public static class PhotoCategoriesBean implements Serializable {
            /**
             * Like the outer id, this reads 0 until it is set.
             */
            private int id;
            private String name;
            private String picture;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }
    }
}
