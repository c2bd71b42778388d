/*
 * Binds BigImagePagerAdapter's views for Butterknife. The constructor finds the required views img
 * and iv_play_btn in the source view, casts them to PhotoView and ImageView, and stores them in
 * the adapter's fields. unbind nulls those fields and the held target, so a second unbind throws
 * IllegalStateException.
 */
package com.zalledor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.zalledor.app.R;

public class BigImagePagerAdapter_ViewBinding implements Unbinder {
  private BigImagePagerAdapter target;

  @UiThread
  public BigImagePagerAdapter_ViewBinding(BigImagePagerAdapter target, View source) {
    this.target = target;

    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mPhotoView'", PhotoView.class);
    target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.iv_play_btn, "field 'mPlayBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImagePagerAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
    target.mPlayBtn = null;
  }
}
