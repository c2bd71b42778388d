/*
 * Wires LeaveActivity to its layout. tvTitle and etReason become fields, while rl_back_button,
 * btn_cancel and btn_submit only get click listeners that each call the activity's onViewClicked
 * with the tapped view. Those three clickable views have no fields on the activity, so the
 * references kept here are the only way unbind can reach them to clear their listeners. unbind
 * nulls the two fields, removes the three listeners and throws on a repeat call.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class LeaveActivity_ViewBinding implements Unbinder {
  private LeaveActivity target;

  private View rlBackButtonView;

  private View btnCancelView;

  private View btnSubmitView;

  @UiThread
  public LeaveActivity_ViewBinding(LeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveActivity_ViewBinding(final LeaveActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    // The lookup text names only the method, because this view is found just to receive clicks and
    // is never cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_back_button, "method 'onViewClicked'");
    rlBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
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
    LeaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etReason = null;

    // Each anonymous listener captures the activity, so removing it breaks the link from the view
    // back to the activity.
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
