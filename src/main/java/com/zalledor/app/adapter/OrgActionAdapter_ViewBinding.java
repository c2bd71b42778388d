/*
 * Finds an activity row's logo image and its name, time and enrolment-count text views under the
 * given source view. It stores them in the adapter's fields, which convert writes each row into. A
 * missing id fails with the field's name. unbind nulls all four fields and may run once; a second
 * call throws IllegalStateException.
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

public class OrgActionAdapter_ViewBinding implements Unbinder {
  private OrgActionAdapter target;

  @UiThread
  public OrgActionAdapter_ViewBinding(OrgActionAdapter target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvActName = Utils.findRequiredViewAsType(source, R.id.tv_actName, "field 'tvActName'", TextView.class);
    target.tvActTime = Utils.findRequiredViewAsType(source, R.id.tv_actTime, "field 'tvActTime'", TextView.class);
    // tv_enrolment_num must exist in the layout even though convert always hides it, because this
    // lookup is required.
    target.tvEnrolmentNum = Utils.findRequiredViewAsType(source, R.id.tv_enrolment_num, "field 'tvEnrolmentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgActionAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvActName = null;
    target.tvActTime = null;
    target.tvEnrolmentNum = null;
  }
}
