/*
 * Binds AuditingActivity's logo, its title, tv_apply_nickname, phone and relation texts, and three
 * clickable views (the back area and the yes and no buttons), all of which call
 * onViewClicked(View). Clickable views are kept both on the activity and here, because unbind()
 * needs them after the activity fields are cleared. Lookups run in declaration order and stop at
 * the first missing or mistyped id.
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

public class AuditingActivity_ViewBinding implements Unbinder {
  private AuditingActivity target;

  private View rlBackButtonView;

  private View btnYesAudiView;

  private View btnNoAudiView;

  @UiThread
  public AuditingActivity_ViewBinding(AuditingActivity target) {
    // Convenience form: the decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditingActivity_ViewBinding(final AuditingActivity target, View source) {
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
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvApplyNickname = Utils.findRequiredViewAsType(source, R.id.tv_apply_nickname, "field 'tvApplyNickname'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The yes and no buttons share one handler. Whichever view was tapped is passed through, so
    // the activity must branch on its id.
    view = Utils.findRequiredView(source, R.id.btn_yes_audi, "field 'btnYesAudi' and method 'onViewClicked'");
    target.btnYesAudi = Utils.castView(view, R.id.btn_yes_audi, "field 'btnYesAudi'", Button.class);
    btnYesAudiView = view;
    // Because of debouncing, a tap on yes quickly followed by one on no reaches the handler only
    // once until clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no_audi, "field 'btnNoAudi' and method 'onViewClicked'");
    target.btnNoAudi = Utils.castView(view, R.id.btn_no_audi, "field 'btnNoAudi'", Button.class);
    btnNoAudiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing tv_relation throws only after the click listeners above are already attached.
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditingActivity target = this.target;
    // Throws on a second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBackButton = null;
    target.ivLogo = null;
    target.tvTitle = null;
    target.tvApplyNickname = null;
    target.tvPhone = null;
    target.btnYesAudi = null;
    target.btnNoAudi = null;
    target.tvRelation = null;

    // Detaching the listeners drops the activity reference that each anonymous listener captured
    // through the final target parameter.
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
    btnYesAudiView.setOnClickListener(null);
    btnYesAudiView = null;
    btnNoAudiView.setOnClickListener(null);
    btnNoAudiView = null;
  }
}
