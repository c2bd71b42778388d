package com.zalledor.app.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.android.library.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaUtils {

    public interface OnLoadVideoImageListener {
        void onLoadImage(File file);
    }

    /**
     * Saves the video's first frame as a JPEG in the cache folder and hands the file to the
     * listener; nothing is handed on when no frame can be read.
     */
    public static void getImageForVideo(String videoPath, OnLoadVideoImageListener listener) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return;
            }
            File file = new File(MyApplication.getAppContext().getCacheDir(), System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            listener.onLoadImage(file);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
