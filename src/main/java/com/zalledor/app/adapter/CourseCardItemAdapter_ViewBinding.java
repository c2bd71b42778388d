/*
 * Connects the eight annotated view fields of a CourseCardItemAdapter to views found by id inside
 * a source view, and unbind sets them all back to null. The constructor does every lookup at once,
 * so the adapter's fields are usable only after it has run. Unbinding works a single time, after
 * which the binding no longer refers to the adapter.
 */
package com.zalledor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.library.view.CircleImageView;
import com.zalledor.app.R;

public class CourseCardItemAdapter_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which marks the bindings as cleared.
   */
  private CourseCardItemAdapter target;

  @UiThread
  public CourseCardItemAdapter_ViewBinding(CourseCardItemAdapter target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given type, and otherwise fails with
    // an error naming the field from the quoted text.
    target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
    target.tvCardTerm = Utils.findRequiredViewAsType(source, R.id.tv_card_term, "field 'tvCardTerm'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.btnHistory = Utils.findRequiredViewAsType(source, R.id.btn_history, "field 'btnHistory'", Button.class);
    target.tvRemainder = Utils.findRequiredViewAsType(source, R.id.tv_remainder, "field 'tvRemainder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCardItemAdapter target = this.target;
    // A second unbind reaches this check and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so a later call sees the cleared state.
    this.target = null;

    target.ivCardBg = null;
    target.ivAvatar = null;
    target.tvCardName = null;
    target.tvCardPrice = null;
    target.tvCardTerm = null;
    target.tvOrgName = null;
    target.btnHistory = null;
    target.tvRemainder = null;
  }
}
