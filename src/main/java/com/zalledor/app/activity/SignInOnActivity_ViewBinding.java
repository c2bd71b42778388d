/*
 * Binds the sign-in screen's cancel and confirm-sign text views to the activity and sends clicks
 * on both to the one onViewClicked handler, which tells them apart by the clicked view. The views
 * are also kept in this object so that unbind can remove their listeners after it nulls the
 * activity's fields. unbind works once.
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

public class SignInOnActivity_ViewBinding implements Unbinder {
  private SignInOnActivity target;

  /**
   * Kept here so unbind can detach the listener even after the activity's own field is cleared.
   */
  private View tvCancelView;

  private View tvConfirmSignView;

  @UiThread
  public SignInOnActivity_ViewBinding(SignInOnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInOnActivity_ViewBinding(final SignInOnActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has run the
    // re-enable step it posts, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_sign, "field 'tvConfirmSign' and method 'onViewClicked'");
    target.tvConfirmSign = Utils.castView(view, R.id.tv_confirm_sign, "field 'tvConfirmSign'", TextView.class);
    tvConfirmSignView = view;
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
    SignInOnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirmSign = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmSignView.setOnClickListener(null);
    tvConfirmSignView = null;
  }
}
