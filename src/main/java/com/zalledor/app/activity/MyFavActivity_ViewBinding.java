/*
 * Binds MyFavActivity's title, tab indicator and view pager from its layout, and sends back-button
 * taps to the activity's onViewClicked. The back button is the only clickable view and has no
 * activity field. unbind therefore uses the reference kept here to remove its listener after
 * clearing the three activity fields.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MyFavActivity_ViewBinding implements Unbinder {
  private MyFavActivity target;

  private View rlBackButtonView;

  @UiThread
  public MyFavActivity_ViewBinding(MyFavActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavActivity_ViewBinding(final MyFavActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The indicator and the pager come from the ids moretab_indicator and moretab_viewPager; each
    // must be a ScrollIndicatorView or a ViewPager respectively, or binding throws.
    target.mScrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.moretab_indicator, "field 'mScrollIndicatorView'", ScrollIndicatorView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.moretab_viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_back_button, "method 'onViewClicked'");
    rlBackButtonView = view;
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
    MyFavActivity target = this.target;
    // Because target is cleared first, a second unbind sees null and throws before it touches the
    // already-null rlBackButtonView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mScrollIndicatorView = null;
    target.mViewPager = null;

    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
  }
}
