/*
 * Looks up HomeFragment's nine views by id from its inflated layout, checks each one's class, and
 * stores it in the fragment's field of the same name. unbind() nulls those fields again. None of
 * these views gets a click listener here, so the fragment must handle taps itself.
 */
package com.zalledor.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.android.library.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Main thread only. An id missing from source, or a view whose class differs from the one given,
   * throws IllegalStateException naming the field. The layout must therefore keep all nine views
   * with these types, for example toolbar_title as a FrameLayout.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.btnAddChild = Utils.findRequiredViewAsType(source, R.id.btn_add_child, "field 'btnAddChild'", Button.class);
    target.rlNoChild = Utils.findRequiredViewAsType(source, R.id.rl_no_child, "field 'rlNoChild'", RelativeLayout.class);
    target.rlExistChild = Utils.findRequiredViewAsType(source, R.id.rl_exist_child, "field 'rlExistChild'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Nulls all nine fields. A second call throws IllegalStateException because target is already
   * null, and any override must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvTitle = null;
    target.mIndicator = null;
    target.btnAddChild = null;
    target.rlNoChild = null;
    target.rlExistChild = null;
    target.viewPager = null;
    target.ivAvatar = null;
    target.refreshLayout = null;
  }
}
