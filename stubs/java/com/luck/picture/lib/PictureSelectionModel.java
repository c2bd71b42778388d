/*
 * Stand-in for PictureSelectionModel (com.luck.picture.lib 2.x): the picker's settings. The stand-in picker
 * keeps the already selected media and the maximum count; the other settings only shape the real picker's
 * screen and are accepted as they are.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Activity mActivity;
    private int maxSelectNum = 9;
    private List<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(Activity activity) {
        mActivity = activity;
    }

    /**
     * The theme is ignored in this stub, whereas the library's theme() sets the picker screen's
     * style.
     */
    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    /**
     * Crop and compress are only accepted here; in the library they make the picker crop or
     * compress the chosen images.
     */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        if (selectionMedia != null) {
            this.selectionMedia = selectionMedia;
        }
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(mActivity, PictureSelectorActivity.class)
                .putExtra(PictureConfig.EXTRA_MAX_SELECT_NUM, maxSelectNum)
                .putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(selectionMedia));
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows nothing in this stub, unlike the library, which opens a full-screen preview of the
     * given media at position.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
    }
}
