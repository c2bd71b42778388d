/*
 * Binds one row of the appointment list. It finds the organisation name text, the address text and
 * the select icon under the row view passed as source, and stores them in the adapter's fields,
 * which convert then writes to. Each lookup fails with the field's name if the id is missing.
 * unbind nulls the fields and throws on a second call.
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

public class CourseAppointAdapter_ViewBinding implements Unbinder {
  private CourseAppointAdapter target;

  @UiThread
  public CourseAppointAdapter_ViewBinding(CourseAppointAdapter target, View source) {
    this.target = target;

    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAppointAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrgName = null;
    target.tvAddress = null;
    target.ivSelect = null;
  }
}
