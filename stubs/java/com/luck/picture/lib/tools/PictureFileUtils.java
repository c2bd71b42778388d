/*
 * Stand-in for PictureFileUtils (com.luck.picture.lib 2.x tools): clears the picker's cache of compressed and
 * cropped copies; the stand-in picker makes none, so there is nothing to delete.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    public static void deleteCacheDirFile(Context context) {
    }
}
