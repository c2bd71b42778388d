/*
 * Looks up QRCodeActivity's scanner view, title and back container by id and stores them in the
 * activity's fields; unbind clears them again. No click listeners are attached here, so nothing
 * besides the activity reference is kept.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if z_xing_view is absent or is not a ZXingView.
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.z_xing_view, "field 'mQRCodeView'", ZXingView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlBackButton = Utils.findRequiredViewAsType(source, R.id.rl_back_button, "field 'rlBackButton'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
    target.tvTitle = null;
    target.rlBackButton = null;
  }
}
