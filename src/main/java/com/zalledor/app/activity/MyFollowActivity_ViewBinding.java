/*
 * Binds MyFollowActivity's back button, title and XRecyclerView, and forwards back-button taps to
 * onViewClicked, where the activity finishes. The back button is kept both as the activity's
 * rlBackButton field and here, so unbind can detach its listener after nulling the three fields.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyFollowActivity_ViewBinding implements Unbinder {
  private MyFollowActivity target;

  private View rlBackButtonView;

  @UiThread
  public MyFollowActivity_ViewBinding(MyFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFollowActivity_ViewBinding(final MyFollowActivity target, View source) {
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
    // The list must be an XRecyclerView, because the activity calls setLoadingListener,
    // refreshComplete and loadMoreComplete on it; any other type fails the check here.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowActivity target = this.target;
    // The binding is single-use: calling unbind again throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBackButton = null;
    target.tvTitle = null;
    target.xRecyclerView = null;

    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
  }
}
