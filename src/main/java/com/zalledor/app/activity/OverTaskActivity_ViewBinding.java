/*
 * Binds OverTaskActivity's three text views (confirm over, add info, cancel) to fields and routes
 * a click on any of them to the activity's single onViewClicked, which tells them apart by view
 * id. Each view is found once with findRequiredView, cast for the field, kept here, and given a
 * debounced listener. unbind clears the fields, then detaches the listeners from the kept views so
 * they stop referencing the activity.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class OverTaskActivity_ViewBinding implements Unbinder {
  private OverTaskActivity target;

  private View tvConfirmOverView;

  private View tvAddInfoView;

  private View tvCancelView;

  @UiThread
  public OverTaskActivity_ViewBinding(OverTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverTaskActivity_ViewBinding(final OverTaskActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message if tv_confirm_over is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_confirm_over, "field 'tvConfirmOver' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not a TextView.
    target.tvConfirmOver = Utils.castView(view, R.id.tv_confirm_over, "field 'tvConfirmOver'", TextView.class);
    tvConfirmOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_info, "field 'tvAddInfo' and method 'onViewClicked'");
    target.tvAddInfo = Utils.castView(view, R.id.tv_add_info, "field 'tvAddInfo'", TextView.class);
    tvAddInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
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
    OverTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing marks the binder as spent, so a later unbind fails at the
    // check above.
    this.target = null;

    target.tvConfirmOver = null;
    target.tvAddInfo = null;
    target.tvCancel = null;

    tvConfirmOverView.setOnClickListener(null);
    tvConfirmOverView = null;
    tvAddInfoView.setOnClickListener(null);
    tvAddInfoView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
