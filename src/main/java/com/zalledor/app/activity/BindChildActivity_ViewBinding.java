/*
 * Binds BindChildActivity's ll_bind_child container and routes confirm and cancel taps to
 * onViewClicked(View). Only the container becomes an activity field; the two tappable views are
 * held here so unbind() can detach their listeners.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class BindChildActivity_ViewBinding implements Unbinder {
  private BindChildActivity target;

  private View tvConfirmView;

  private View tvCancelView;

  @UiThread
  public BindChildActivity_ViewBinding(BindChildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindChildActivity_ViewBinding(final BindChildActivity target, View source) {
    this.target = target;

    View view;
    // ll_bind_child must be a LinearLayout or a subclass, or the cast check throws naming the
    // field.
    target.llBindChild = Utils.findRequiredViewAsType(source, R.id.ll_bind_child, "field 'llBindChild'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    // Confirm and cancel share the handler and the debounce, so a fast confirm-then-cancel pair of
    // taps delivers only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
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
    BindChildActivity target = this.target;
    // Throws on a second unbind(), because the first call cleared target and this check then
    // trips.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBindChild = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
