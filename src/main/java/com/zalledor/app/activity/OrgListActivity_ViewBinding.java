/*
 * Wires an OrgListActivity to its layout. The title texts, the next button, the tab indicator and
 * the ViewPager are found by id and written into the activity's fields, and the next and back
 * views send clicks to onViewClicked. Views that carry a listener are kept in this binder so
 * unbind can detach them; unbind then clears the activity's fields and can run just once.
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

public class OrgListActivity_ViewBinding implements Unbinder {
  private OrgListActivity target;

  private View rlNextButtonView;

  private View rlBackButtonView;

  @UiThread
  public OrgListActivity_ViewBinding(OrgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgListActivity_ViewBinding(final OrgListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_next_button, "field 'rlNextButton' and method 'onViewClicked'");
    target.rlNextButton = Utils.castView(view, R.id.rl_next_button, "field 'rlNextButton'", RelativeLayout.class);
    rlNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // findRequiredViewAsType throws IllegalStateException if the view with this id is missing or
    // is not a TabPageIndicator.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabPageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The back view gets a click handler but no activity field, so it is found with
    // findRequiredView and never cast; the description names only the method, for the error
    // message.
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
    OrgListActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlNextButton = null;
    target.tvTitleRight = null;
    target.tabLayout = null;
    target.viewPager = null;

    rlNextButtonView.setOnClickListener(null);
    rlNextButtonView = null;
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
  }
}
