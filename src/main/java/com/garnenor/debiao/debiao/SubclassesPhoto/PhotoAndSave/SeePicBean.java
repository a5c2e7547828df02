/*
 * Maps the photos reply into a code, a message and a single body object; the photos list sits one
 * level down inside that body.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.PhotoAndSave;

import java.util.List;

/**
 * Reply of getPhotos: the photos of one first visit.
 */
public class SeePicBean {
    private String resCode;
    private String resMsg;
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

    public static class ResBodyBean {
        /**
         * Reached as getResBody().getPhotos(); either step returns null when its field was never
         * set.
         */
        private List<PhotosBean> photos;

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public void setPhotos(List<PhotosBean> photos) {
            this.photos = photos;
        }

        public static class PhotosBean {
        }
    }
}
