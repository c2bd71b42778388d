/*
 * Stand-in for the picker screen of PictureSelector (com.luck.picture.lib 2.x), a plain stand-in: it adds the
 * files a run or test put in pickableFiles to the media already selected, up to the maximum count, and
 * finishes with RESULT_OK and that selection (RESULT_CANCELED when it adds nothing).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    /** Paths of the image and video files on this device that the stand-in picks. */
    public static final List<String> pickableFiles = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(PictureConfig.EXTRA_MAX_SELECT_NUM, 9);
        ArrayList<LocalMedia> selection = new ArrayList<>();
        Object given = getIntent().getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (given != null) {
            selection.addAll((List<LocalMedia>) given);
        }
        List<String> selectedPaths = new ArrayList<>();
        for (LocalMedia media : selection) {
            selectedPaths.add(media.getPath());
        }
        int added = 0;
        for (String path : pickableFiles) {
            if (selection.size() < max && !selectedPaths.contains(path) && new File(path).isFile()) {
                selection.add(new LocalMedia(path, PictureMimeType.fileToType(path)));
                selectedPaths.add(path);
                added++;
            }
        }
        if (added == 0) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, selection));
        }
        finish();
    }
}
