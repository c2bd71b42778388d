/*
 * Binds MineFragment's thirteen views from its inflated layout. It wires five of them
 * (mSettingBtn, rlMySend, rlMyFollow, rlMyFav and ivHeadIcon) to the fragment's one
 * onViewClicked(View). The constructor finds each view by id, checks its class and stores it in
 * the fragment's field. The five clickable views are also held here, so unbind() can take their
 * listeners off after nulling the fields. Every lookup is required, so the layout must keep each
 * id with the class given.
 */
package com.zalledor.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.android.library.view.CircleImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.viewpagerindicator.TabPageIndicator;
import com.zalledor.app.view.AddChildBannerView;
import com.zalledor.app.view.HeadZoomScrollView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which lets a repeated unbind() be detected.
   */
  private MineFragment target;

  /**
   * Clickable views kept only for unbind(). Each is the same object as the matching fragment
   * field.
   */
  private View mSettingBtnView;

  private View rlMySendView;

  private View rlMyFollowView;

  private View rlMyFavView;

  private View ivHeadIconView;

  /**
   * Main thread only. A missing id or a wrong class throws IllegalStateException with the quoted
   * description, for example if toolbar_title is not a Toolbar.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The untyped View from findRequiredView is used both for the cast into mSettingBtn and for
    // the listener. castView throws if btn_setting is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'mSettingBtn' and method 'onViewClicked'");
    target.mSettingBtn = Utils.castView(view, R.id.btn_setting, "field 'mSettingBtn'", ImageView.class);
    mSettingBtnView = view;
    // Taps reach onViewClicked through DebouncingOnClickListener. It drops a tap on any debounced
    // view until its posted re-enable has run on the main thread. The same holds for the four
    // listeners below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_send, "field 'rlMySend' and method 'onViewClicked'");
    target.rlMySend = Utils.castView(view, R.id.rl_my_send, "field 'rlMySend'", RelativeLayout.class);
    rlMySendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_follow, "field 'rlMyFollow' and method 'onViewClicked'");
    target.rlMyFollow = Utils.castView(view, R.id.rl_my_follow, "field 'rlMyFollow'", RelativeLayout.class);
    rlMyFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_fav, "field 'rlMyFav' and method 'onViewClicked'");
    target.rlMyFav = Utils.castView(view, R.id.rl_my_fav, "field 'rlMyFav'", RelativeLayout.class);
    rlMyFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", HeadZoomScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_icon, "field 'ivHeadIcon' and method 'onViewClicked'");
    target.ivHeadIcon = Utils.castView(view, R.id.iv_head_icon, "field 'ivHeadIcon'", CircleImageView.class);
    ivHeadIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.acbChildBannner = Utils.findRequiredViewAsType(source, R.id.acb_child_bannner, "field 'acbChildBannner'", AddChildBannerView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
  }

  /**
   * Nulls the thirteen fields, then removes the five listeners and drops the stored views. A
   * second call throws IllegalStateException, and any override must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvTitle = null;
    target.mSettingBtn = null;
    target.tvUserNickname = null;
    target.rlMySend = null;
    target.rlMyFollow = null;
    target.rlMyFav = null;
    target.scrollView = null;
    target.ivHeadIcon = null;
    target.indicator = null;
    target.viewPager = null;
    target.acbChildBannner = null;
    target.xRecyclerView = null;

    // Removing the listeners ends the views' references to the fragment through the anonymous
    // listener classes.
    mSettingBtnView.setOnClickListener(null);
    mSettingBtnView = null;
    rlMySendView.setOnClickListener(null);
    rlMySendView = null;
    rlMyFollowView.setOnClickListener(null);
    rlMyFollowView = null;
    rlMyFavView.setOnClickListener(null);
    rlMyFavView = null;
    ivHeadIconView.setOnClickListener(null);
    ivHeadIconView = null;
  }
}
