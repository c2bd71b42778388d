/*
 * Connects ReportAdapter's select icon, name label, free-text field and org layout to the views
 * under a root, and clears them on unbind. A missing or mistyped view throws, with the quoted
 * field name in the message. After unbind the target and all four fields are null.
 */
package com.zalledor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class ReportAdapter_ViewBinding implements Unbinder {
  private ReportAdapter target;

  @UiThread
  public ReportAdapter_ViewBinding(ReportAdapter target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
    target.mOrgLayout = Utils.findRequiredViewAsType(source, R.id.item_org, "field 'mOrgLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAdapter target = this.target;
    // Stops a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvName = null;
    target.etOther = null;
    target.mOrgLayout = null;
  }
}
