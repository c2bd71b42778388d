/*
 * Stand-in for LocalMedia (com.luck.picture.lib 2.x entity): one picked file, its path and MIME type.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String pictureType;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    /** The stand-in picker doesn't compress, so there is no compressed copy. */
    public String getCompressPath() {
        return null;
    }
}
