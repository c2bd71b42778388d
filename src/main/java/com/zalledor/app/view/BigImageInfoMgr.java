/*
 * Eager singleton that holds the PhotoView Info captured from one ImageView so a later screen can
 * read it with GetInfo; each SaveImageInfo call overwrites the stored value.
 */
package com.zalledor.app.view;

import android.widget.ImageView;

import com.bm.library.Info;
import com.bm.library.PhotoView;

public class BigImageInfoMgr {
    private static final BigImageInfoMgr ourInstance = new BigImageInfoMgr();

    public static BigImageInfoMgr getInstance() {
        return ourInstance;
    }

    private BigImageInfoMgr() {

    }

    Info mInfo;

    public void SaveImageInfo(ImageView argImageView){
        mInfo = PhotoView.getImageViewInfo(argImageView);
    }

    public Info GetInfo(){
        return mInfo;
    }
}
