/*
 * Finds a row's container layout, name text and select icon under the given source view and stores
 * them in the adapter's fields. unbind sets the three fields to null once; calling it again throws
 * IllegalStateException because target is already null.
 */
package com.zalledor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class CourseClassifytAdapter_ViewBinding implements Unbinder {
  private CourseClassifytAdapter target;

  @UiThread
  public CourseClassifytAdapter_ViewBinding(CourseClassifytAdapter target, View source) {
    this.target = target;

    // The row container is cast to ConstraintLayout, so changing the type of that view in the
    // layout breaks this lookup.
    target.mOrgLayout = Utils.findRequiredViewAsType(source, R.id.item_org, "field 'mOrgLayout'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseClassifytAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrgLayout = null;
    target.tvName = null;
    target.ivSelect = null;
  }
}
