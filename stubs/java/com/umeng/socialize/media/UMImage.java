/*
 * Stand-in for UMImage (com.umeng.socialize 6.x media): an image to share, from a URL or a local file.
 */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage extends BaseMediaObject {
    public UMImage(Context context, String url) {
        super(url);
    }

    public UMImage(Context context, File file) {
        super(file.getAbsolutePath());
    }
}
