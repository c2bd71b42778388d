/*
 * Stand-in for BGAPhotoPickerActivity (cn.bingoogolapple bga-photopicker 1.2.x), a plain stand-in for the
 * gallery picker: it picks the image files a run or test put in pickablePhotos (at most maxChooseCount of
 * them) and finishes with RESULT_OK and their paths, or RESULT_CANCELED when there are none.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;

public class BGAPhotoPickerActivity extends Activity {
    private static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";

    /** Paths of the image files on this device that the stand-in picks. */
    public static final ArrayList<String> pickablePhotos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        ArrayList<String> selected = new ArrayList<>();
        for (String path : pickablePhotos) {
            if (selected.size() < max && new File(path).isFile()) {
                selected.add(path);
            }
        }
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selected));
        }
        finish();
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /** Where camera shots go; null means no camera entry. */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            mIntent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            mIntent.putExtra(EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }
}
