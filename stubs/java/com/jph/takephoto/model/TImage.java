/*
 * Stand-in for TImage (com.jph.takephoto 4.0.x model): one image that was taken or picked.
 */
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
