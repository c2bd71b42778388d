/*
 * ButterKnife binding that fills RecoDialog's six view fields from a source view and clears them
 * again on unbind.
 */
package com.zalledor.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class RecoDialog_ViewBinding implements Unbinder {
  private RecoDialog target;

  /**
   * Each lookup throws an exception naming the field if its id is absent or the view has another
   * type, so the source layout must contain all six ids.
   */
  @UiThread
  public RecoDialog_ViewBinding(RecoDialog target, View source) {
    this.target = target;

    target.mtvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mtvWechat'", TextView.class);
    target.mtvCircle = Utils.findRequiredViewAsType(source, R.id.tv_moment, "field 'mtvCircle'", TextView.class);
    target.mtvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mtvQq'", TextView.class);
    target.mtvSina = Utils.findRequiredViewAsType(source, R.id.tv_sina, "field 'mtvSina'", TextView.class);
    target.mimgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'mimgCancel'", RelativeLayout.class);
    target.mCvBg = Utils.findRequiredViewAsType(source, R.id.cv_bg, "field 'mCvBg'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target and nulling it before clearing the fields makes a second unbind throw; nulling
    // the fields drops the dialog's references to its views.
    RecoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvWechat = null;
    target.mtvCircle = null;
    target.mtvQq = null;
    target.mtvSina = null;
    target.mimgCancel = null;
    target.mCvBg = null;
  }
}
