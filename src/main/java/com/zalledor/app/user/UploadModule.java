package com.zalledor.app.user;

/**
 * A picked video remembered for its cover upload: local path, mime type and OSS object key.
 */
public class UploadModule {

    private String picPath;
    private String pictureType;
    private String uploadObject;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public String getUploadObject() {
        return uploadObject;
    }

    public void setUploadObject(String uploadObject) {
        this.uploadObject = uploadObject;
    }
}
