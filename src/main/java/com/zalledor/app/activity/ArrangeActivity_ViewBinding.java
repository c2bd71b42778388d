/*
 * Two fields are plain lookups. The two click sources are stored only here, because the activity
 * holds no field for them, and unbind() uses those references to detach the listeners.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;

/**
 * Wires ArrangeActivity's fields and its back and submit clicks to views found under the given root.
 */
public class ArrangeActivity_ViewBinding implements Unbinder {
  private ArrangeActivity target;

  private View rlBackButtonView;

  private View btnSubmitView;

  @UiThread
  public ArrangeActivity_ViewBinding(ArrangeActivity target) {
    // Binds against the decor view; the other constructor accepts any root that holds the same
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArrangeActivity_ViewBinding(final ArrangeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // gv_week must be a GridView or a subclass; otherwise the cast check throws with the field
    // name.
    target.gvWeek = Utils.findRequiredViewAsType(source, R.id.gv_week, "field 'gvWeek'", GridView.class);
    view = Utils.findRequiredView(source, R.id.rl_back_button, "method 'onViewClicked'");
    rlBackButtonView = view;
    // Both listeners call the same handler with the clicked view, so the activity must tell back
    // from submit by view id.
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
    ArrangeActivity target = this.target;
    // Guards against a second unbind(), which would otherwise hit the already-nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.gvWeek = null;

    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
