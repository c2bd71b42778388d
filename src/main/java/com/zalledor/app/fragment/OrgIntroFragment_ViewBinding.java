/*
 * Fills the fragment's two text views and one image view from an inflated layout in the
 * constructor. Unbind nulls all three and may run only once per binding.
 */
package com.zalledor.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class OrgIntroFragment_ViewBinding implements Unbinder {
  private OrgIntroFragment target;

  @UiThread
  public OrgIntroFragment_ViewBinding(OrgIntroFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source.
    target.tvOrgIntro = Utils.findRequiredViewAsType(source, R.id.tv_orgIntro, "field 'tvOrgIntro'", TextView.class);
    target.imgOrgQrcode = Utils.findRequiredViewAsType(source, R.id.img_org_qrcode, "field 'imgOrgQrcode'", ImageView.class);
    target.tvLinksWeb = Utils.findRequiredViewAsType(source, R.id.tv_links_web, "field 'tvLinksWeb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later call hits the null check above and throws.
    this.target = null;

    target.tvOrgIntro = null;
    target.imgOrgQrcode = null;
    target.tvLinksWeb = null;
  }
}
