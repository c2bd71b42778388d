/*
 * Stand-in for TakePhotoImpl (com.jph.takephoto 4.0.x app), a plain stand-in for the camera, gallery and crop
 * screens: it starts the platform camera or gallery intent; when the activity hands the result back, a picked
 * image is copied into the output file, and a camera shot is the output file itself (a run or test puts the
 * file there). The output file is reported as the image, uncropped; no file gives takeFail, a cancel takeCancel.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class TakePhotoImpl implements TakePhoto {
    private static final int CAPTURE_REQUEST = 1003;
    private static final int PICK_REQUEST = 1005;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE_REQUEST);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_REQUEST);
    }

    /** The stand-in neither rotates nor crops, so the options change nothing. */
    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CAPTURE_REQUEST && requestCode != PICK_REQUEST || outPutUri == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        File out = new File(outPutUri.getPath());
        TResult result = new TResult(Collections.singletonList(new TImage(out.getAbsolutePath())));
        try {
            if (data != null && data.getData() != null) {
                copy(data.getData(), out);
            }
        } catch (IOException e) {
            listener.takeFail(result, e.getMessage());
            return;
        }
        if (out.isFile()) {
            listener.takeSuccess(result);
        } else {
            listener.takeFail(result, "no image");
        }
    }

    private void copy(Uri source, File out) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("cannot open " + source);
        }
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
            } finally {
                os.close();
            }
        } finally {
            in.close();
        }
    }
}
