/*
 * Binds AddOrgActivity's logo, title, org-name, tag and address views and three clickable views,
 * and sends clicks on the back area and both buttons to onViewClicked(View). All three click
 * sources are also kept as activity fields, so each is found as a View, stored here, then cast.
 * Each view must exist under the given root with the declared type, or construction throws partway
 * through, leaving the fields assigned before it already set.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.android.library.view.CircleImageView;

public class AddOrgActivity_ViewBinding implements Unbinder {
  private AddOrgActivity target;

  private View rlBackButtonView;

  private View btnAuditionView;

  private View btnMyVipView;

  @UiThread
  public AddOrgActivity_ViewBinding(AddOrgActivity target) {
    // Uses the window's decor view as root, so this form only works after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrgActivity_ViewBinding(final AddOrgActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onViewClicked'");
    target.rlBackButton = Utils.castView(view, R.id.rl_back_button, "field 'rlBackButton'", RelativeLayout.class);
    rlBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_audition, "field 'btnAudition' and method 'onViewClicked'");
    // castView throws IllegalStateException, with the field name in the message, if btn_audition
    // is not a Button.
    target.btnAudition = Utils.castView(view, R.id.btn_audition, "field 'btnAudition'", Button.class);
    btnAuditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivLogo must be a CircleImageView or a subclass of it; a plain ImageView under this id fails
    // the type check.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_my_vip, "field 'btnMyVip' and method 'onViewClicked'");
    target.btnMyVip = Utils.castView(view, R.id.btn_my_vip, "field 'btnMyVip'", Button.class);
    btnMyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrgActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBackButton = null;
    target.btnAudition = null;
    target.ivLogo = null;
    target.tvTitle = null;
    target.tvOrgName = null;
    target.tvTag = null;
    target.tvAddress = null;
    target.btnMyVip = null;

    // Listeners are removed through the View references stored here, which is why these views are
    // kept even though the activity fields were just cleared.
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
    btnAuditionView.setOnClickListener(null);
    btnAuditionView = null;
    btnMyVipView.setOnClickListener(null);
    btnMyVipView = null;
  }
}
