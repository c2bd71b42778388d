/*
 * Binds ChoiceDateActivity's back button, title, tvTswk label, date row and submit button through
 * Butter Knife. Clicks on the three clickable views all go to the activity's onViewClicked(View).
 * The constructor fills the activity's fields and keeps its own references to the clickable views.
 * unbind reverses this once: it nulls the fields and detaches each listener.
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

public class ChoiceDateActivity_ViewBinding implements Unbinder {
  private ChoiceDateActivity target;

  /**
   * This field and the two below exist only so unbind can reach the views whose listeners it must
   * remove.
   */
  private View rlBackButtonView;

  private View rlDateView;

  private View btnSubmitView;

  @UiThread
  public ChoiceDateActivity_ViewBinding(ChoiceDateActivity target) {
    // The decor-view root only works once the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceDateActivity_ViewBinding(final ChoiceDateActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onViewClicked'");
    target.rlBackButton = Utils.castView(view, R.id.rl_back_button, "field 'rlBackButton'", RelativeLayout.class);
    rlBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvTswk is only looked up and typed as TextView; it gets no listener.
    target.tvTswk = Utils.findRequiredViewAsType(source, R.id.tv_tswk, "field 'tvTswk'", TextView.class);
    // The date row is both stored and made clickable; the clicked view is passed on, so one
    // handler serves all three views.
    view = Utils.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'onViewClicked'");
    target.rlDate = Utils.castView(view, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    rlDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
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
    ChoiceDateActivity target = this.target;
    // Rejects a second unbind, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBackButton = null;
    target.tvTitle = null;
    target.tvTswk = null;
    target.rlDate = null;
    target.btnSubmit = null;

    // The listeners close over target, so they are cleared to release the activity from the views.
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
    rlDateView.setOnClickListener(null);
    rlDateView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
