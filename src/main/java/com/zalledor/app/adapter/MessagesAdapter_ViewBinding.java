/*
 * Finds a message row's time text, name text, logo image and enrolment-count text under the given
 * source view and writes them into the adapter's fields. It fails with the field's name if the
 * layout lacks an id. unbind nulls those four fields and works once; a second call throws because
 * target is already null.
 */
package com.zalledor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class MessagesAdapter_ViewBinding implements Unbinder {
  private MessagesAdapter target;

  @UiThread
  public MessagesAdapter_ViewBinding(MessagesAdapter target, View source) {
    this.target = target;

    target.tvActTime = Utils.findRequiredViewAsType(source, R.id.tv_actTime, "field 'tvActTime'", TextView.class);
    target.tvActName = Utils.findRequiredViewAsType(source, R.id.tv_actName, "field 'tvActName'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvEnrolmentNum = Utils.findRequiredViewAsType(source, R.id.tv_enrolment_num, "field 'tvEnrolmentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagesAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActTime = null;
    target.tvActName = null;
    target.ivLogo = null;
    target.tvEnrolmentNum = null;
  }
}
