/*
 * Stand-in for TakePhotoOptions (com.jph.takephoto 4.0.x model): whether a camera shot's rotation is corrected.
 * The stand-in does not rotate, so the builder only accepts it.
 */
package com.jph.takephoto.model;

public class TakePhotoOptions {
    private TakePhotoOptions() {
    }

    public static class Builder {
        public Builder setCorrectImage(boolean correctImage) {
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
