/*
 * Binds CardHistoryActivity's title, RecyclerView, SmartRefreshLayout and LoadingFrameView, and
 * sends taps on ll_back to its no-argument onViewClicked(). The back view is not an activity field
 * and is kept here only for unbind().
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalledor.app.view.LoadingFrameView;

public class CardHistoryActivity_ViewBinding implements Unbinder {
  private CardHistoryActivity target;

  private View llBackView;

  @UiThread
  public CardHistoryActivity_ViewBinding(CardHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardHistoryActivity_ViewBinding(final CardHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // loadView must be the app's LoadingFrameView or a subclass of it.
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadingFrameView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is discarded because the handler takes no argument; ll_back is its only
        // click source here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardHistoryActivity target = this.target;
    // A second call throws, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadView = null;

    // Detaching the listener drops the activity reference it captured.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
