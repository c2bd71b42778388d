/*
 * Stand-in for Tiny (com.zxy.tiny < 1.0), written from the app's calls: source(path).asFile().withOptions(options)
 * .compress(callback) decodes the image file off the main thread, scaled down so its longer side is at most
 * maxSize, writes it as a JPEG of the options' quality to a new temporary file, and calls the callback on the
 * main thread with that file's path (or false and null when the source can't be read or written).
 */
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Compresses an image file through a chain that starts at getInstance().source(path) and ends with
 * compress(callback). Work runs on a new thread: the image's bounds are read, and the sample size
 * doubles until the longer side fits maxSize (4000 px with maxSize 1280 gives 4). A JPEG is
 * written to a temporary file, and its path, or null on failure, is posted to the main thread.
 */
public class Tiny {
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public FileCompressEngine source(String path) {
        return new FileCompressEngine(path);
    }

    public static class FileCompressOptions {
        public int quality = 76;
        public int maxSize = 1280;
    }

    public static class FileCompressEngine {
        private final String source;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressEngine(String source) {
            this.source = source;
        }

        public FileCompressEngine asFile() {
            return this;
        }

        public FileCompressEngine withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void compress(final FileCallback callback) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String outfile = compressToFile();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(outfile != null, outfile);
                        }
                    });
                }
            }).start();
        }

        private String compressToFile() {
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                decode(bounds);
                BitmapFactory.Options scaled = new BitmapFactory.Options();
                scaled.inSampleSize = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / scaled.inSampleSize > options.maxSize) {
                    scaled.inSampleSize *= 2;
                }
                Bitmap bitmap = decode(scaled);
                if (bitmap == null) {
                    return null;
                }
                File out = File.createTempFile("tiny-", ".jpg");
                OutputStream stream = new FileOutputStream(out);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, stream);
                } finally {
                    stream.close();
                    bitmap.recycle();
                }
                return out.getAbsolutePath();
            } catch (IOException e) {
                return null;
            }
        }

        private Bitmap decode(BitmapFactory.Options decodeOptions) throws IOException {
            InputStream in = new BufferedInputStream(new FileInputStream(source));
            try {
                return BitmapFactory.decodeStream(in, null, decodeOptions);
            } finally {
                in.close();
            }
        }
    }
}
