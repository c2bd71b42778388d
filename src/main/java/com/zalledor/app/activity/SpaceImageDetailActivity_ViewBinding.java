/*
 * Binds SpaceImageDetailActivity's views: the constructor finds the required views by id under a
 * root view and assigns them to the activity's fields. It routes back-button clicks to
 * onViewClicked through a DebouncingOnClickListener. unbind clears those fields and the listener,
 * and it may run only once.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.zalledor.app.view.PageControlView;

public class SpaceImageDetailActivity_ViewBinding implements Unbinder {
  private SpaceImageDetailActivity target;

  private View ivBackView;

  @UiThread
  public SpaceImageDetailActivity_ViewBinding(SpaceImageDetailActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpaceImageDetailActivity_ViewBinding(final SpaceImageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mBigImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_big_image, "field 'mBigImageRecyclerView'", RecyclerView.class);
    target.mPageControl = Utils.findRequiredViewAsType(source, R.id.page_control, "field 'mPageControl'", PageControlView.class);
    // Keeps the back view in a field so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    SpaceImageDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBigImageRecyclerView = null;
    target.mPageControl = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
