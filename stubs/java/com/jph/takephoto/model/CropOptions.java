/*
 * Stand-in for CropOptions (com.jph.takephoto 4.0.x model): the crop's aspect ratio and whether TakePhoto's own
 * crop screen is used. The stand-in does not crop, so the builder only accepts them.
 */
package com.jph.takephoto.model;

public class CropOptions {
    private CropOptions() {
    }

    public static class Builder {
        public Builder setAspectX(int aspectX) {
            return this;
        }

        public Builder setAspectY(int aspectY) {
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return new CropOptions();
        }
    }
}
