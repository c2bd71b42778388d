/*
 * Looks up the QR code image, the avatar image and the child-name text in the activity's view tree
 * and stores them in the activity's fields; unbind later sets those fields back to null. The
 * one-argument constructor searches the window's decor view, so the activity's content view must
 * already be set.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class ShareQrCodeActivity_ViewBinding implements Unbinder {
  private ShareQrCodeActivity target;

  @UiThread
  public ShareQrCodeActivity_ViewBinding(ShareQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareQrCodeActivity_ViewBinding(ShareQrCodeActivity target, View source) {
    this.target = target;

    target.imgOrgQrcode = Utils.findRequiredViewAsType(source, R.id.img_org_qrcode, "field 'imgOrgQrcode'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareQrCodeActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgOrgQrcode = null;
    target.ivAvatar = null;
    target.tvChildName = null;
  }
}
