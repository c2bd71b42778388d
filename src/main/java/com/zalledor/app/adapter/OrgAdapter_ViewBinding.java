/*
 * Connects OrgAdapter's view fields to the views under a given root and later clears them. The
 * constructor looks up each id and casts it, throwing with the quoted field name in the message if
 * a view is missing or of the wrong type. unbind nulls the five fields and the target, so it can
 * run once; a second call throws.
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

public class OrgAdapter_ViewBinding implements Unbinder {
  private OrgAdapter target;

  @UiThread
  public OrgAdapter_ViewBinding(OrgAdapter target, View source) {
    this.target = target;

    target.mOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mOrgName'", TextView.class);
    target.mTagView = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTagView'", TextView.class);
    target.tvOrgStatus = Utils.findRequiredViewAsType(source, R.id.tv_org_status, "field 'tvOrgStatus'", TextView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressView'", TextView.class);
    target.mCallBtn = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'mCallBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgAdapter target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrgName = null;
    target.mTagView = null;
    target.tvOrgStatus = null;
    target.mAddressView = null;
    target.mCallBtn = null;
  }
}
