/*
 * Binds AuditionActivity's back area, title, XRecyclerView and submit button into its fields, and
 * sends back and submit clicks to onViewClicked(View). The recycler is only found here; its
 * adapter and layout are left to the activity. unbind() reverses the binding and may run only
 * once.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AuditionActivity_ViewBinding implements Unbinder {
  private AuditionActivity target;

  private View rlBackButtonView;

  private View btnSubmitView;

  @UiThread
  public AuditionActivity_ViewBinding(AuditionActivity target) {
    // Requires the content view to be set, since every lookup starts from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditionActivity_ViewBinding(final AuditionActivity target, View source) {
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
    // Must be the library's XRecyclerView or a subclass; a plain RecyclerView under this id fails
    // the cast check.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Debounced like the back listener, so a quick double tap on submit calls the handler once
    // rather than twice.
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
    AuditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop these views even if the binding object lives on.
    target.rlBackButton = null;
    target.tvTitle = null;
    target.xRecyclerView = null;
    target.btnSubmit = null;

    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
