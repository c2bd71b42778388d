/*
 * Attaches ReportActivity's back container, title, recycler view and submit button to its fields,
 * and sends back and submit clicks to onViewClicked, which switches on the view id. The two
 * clickable views are kept here so unbind can remove their listeners after clearing the fields.
 * The one-argument constructor searches the window's decor view and so expects the content view to
 * be set first.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View rlBackButtonView;

  private View btnSubmitView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The recycler view is only bound here; its adapter and item clicks are set up by the activity
    // itself.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Because both listeners call the same onViewClicked, the submit and back listeners differ
    // only in the view passed to it.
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
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBackButton = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.btnSubmit = null;

    // The kept View references, not the activity's now-null fields, are used here, so removing the
    // listeners still works after the fields are cleared.
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
