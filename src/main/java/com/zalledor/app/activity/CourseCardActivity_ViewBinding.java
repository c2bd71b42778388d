/*
 * Binds CourseCardActivity's back button, title, TabPageIndicator and ViewPager through Butter
 * Knife. Only the back button gets a click listener, which calls the activity's
 * onViewClicked(View). unbind nulls all four fields, detaches that listener and may run only once.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.viewpagerindicator.TabPageIndicator;

public class CourseCardActivity_ViewBinding implements Unbinder {
  private CourseCardActivity target;

  /**
   * The only clickable view; kept so unbind can remove its listener.
   */
  private View rlBackButtonView;

  @UiThread
  public CourseCardActivity_ViewBinding(CourseCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCardActivity_ViewBinding(final CourseCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing rl_back_button makes this throw IllegalStateException, which aborts the whole
    // binding.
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
    // The tab indicator and pager are only looked up and typed; pairing them is left to the
    // activity.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabPageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCardActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBackButton = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detaching drops the listener's captured reference to the activity.
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
  }
}
