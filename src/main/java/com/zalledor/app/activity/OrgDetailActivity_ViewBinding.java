/*
 * Binds OrgDetailActivity to its layout. Twenty-six views become activity fields, and nine of them
 * get debouncing click listeners that all call the activity's one onViewClicked with the tapped
 * view. All nine clickable views are also kept in this object, because unbind nulls the activity's
 * fields first and then needs its own references to remove the listeners. The constructor must run
 * on the UI thread with the layout already set, and unbind may run only once.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.android.library.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zalledor.app.view.CustomViewPager;
import com.zalledor.app.view.FixedTopScrollView;

public class OrgDetailActivity_ViewBinding implements Unbinder {
  private OrgDetailActivity target;

  /**
   * Each of these nine fields mirrors one clickable view; they are set only in the constructor and
   * read only by unbind.
   */
  private View rlBackButtonView;

  private View llFollowView;

  private View llShareView;

  private View btnIntroView;

  private View btnCourseView;

  private View btnActivityView;

  private View btnCallView;

  private View llTrialView;

  private View llFeedbackView;

  @UiThread
  public OrgDetailActivity_ViewBinding(OrgDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order of the statements below; a missing id throws at that point, leaving
   * the fields assigned before it already set on the activity.
   */
  @UiThread
  public OrgDetailActivity_ViewBinding(final OrgDetailActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onViewClicked'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_follow, and tv_follow further down, are bound as plain fields with no listener of their
    // own; only the ll_follow view gets one.
    target.img_follow = Utils.findRequiredViewAsType(source, R.id.img_follow, "field 'img_follow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivLogo must be a CircleImageView, and the activity's field must have that type for the check
    // to pass.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvOrgStatus = Utils.findRequiredViewAsType(source, R.id.tv_org_status, "field 'tvOrgStatus'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // btn_intro, btn_course and btn_activity share one handler, so onViewClicked has to tell them
    // apart by the view it receives. Debouncing also stops two of them firing in the same frame.
    view = Utils.findRequiredView(source, R.id.btn_intro, "field 'btnIntro' and method 'onViewClicked'");
    target.btnIntro = Utils.castView(view, R.id.btn_intro, "field 'btnIntro'", Button.class);
    btnIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_course, "field 'btnCourse' and method 'onViewClicked'");
    target.btnCourse = Utils.castView(view, R.id.btn_course, "field 'btnCourse'", Button.class);
    btnCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activity, "field 'btnActivity' and method 'onViewClicked'");
    target.btnActivity = Utils.castView(view, R.id.btn_activity, "field 'btnActivity'", Button.class);
    btnActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
    // btn_call is cast to ImageView, not Button, so the activity's btnCall field must be an
    // ImageView.
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", ImageView.class);
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rlScrollTop, rlFixedTop, the FixedTopScrollView scrollView and rlTabBar are bound as fields
    // only; nothing here adds scroll or touch listeners to them.
    target.rlScrollTop = Utils.findRequiredViewAsType(source, R.id.rl_scroll_top, "field 'rlScrollTop'", RelativeLayout.class);
    target.rlFixedTop = Utils.findRequiredViewAsType(source, R.id.rl_fixed_top, "field 'rlFixedTop'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", FixedTopScrollView.class);
    target.rlTabBar = Utils.findRequiredViewAsType(source, R.id.rl_tab_bar, "field 'rlTabBar'", RelativeLayout.class);
    // banner, llPupoBom, viewPager and refreshLayout also get no listeners; viewPager must be a
    // CustomViewPager and refreshLayout a SmartRefreshLayout, or the type check throws.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llPupoBom = Utils.findRequiredViewAsType(source, R.id.ll_PupoBom, "field 'llPupoBom'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    // ll_trial and ll_feedback are the last clickable views; binding them after the plain fields
    // changes nothing, because no click can be dispatched before this UI-thread constructor
    // returns.
    view = Utils.findRequiredView(source, R.id.ll_trial, "field 'llTrial' and method 'onViewClicked'");
    target.llTrial = Utils.castView(view, R.id.ll_trial, "field 'llTrial'", LinearLayout.class);
    llTrialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackView = view;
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
    OrgDetailActivity target = this.target;
    // This check turns a second unbind into an IllegalStateException; without it, the first
    // setOnClickListener call below would fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-six activity fields are nulled, including those without listeners, so the
    // activity keeps no view references after unbind.
    target.rlBackButton = null;
    target.llFollow = null;
    target.img_follow = null;
    target.llShare = null;
    target.ivLogo = null;
    target.llTop = null;
    target.tvOrgName = null;
    target.tvOrgStatus = null;
    target.tvTag = null;
    target.tvAddress = null;
    target.btnIntro = null;
    target.btnCourse = null;
    target.btnActivity = null;
    target.btnCall = null;
    target.tvTitle = null;
    target.rlScrollTop = null;
    target.rlFixedTop = null;
    target.scrollView = null;
    target.rlTabBar = null;
    target.banner = null;
    target.llPupoBom = null;
    target.viewPager = null;
    target.refreshLayout = null;
    target.tvFollow = null;
    target.llTrial = null;
    target.llFeedback = null;

    // Each of the nine listeners captures the activity; removing them and dropping the stored
    // views breaks the links from views to activity that the constructor created.
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    btnIntroView.setOnClickListener(null);
    btnIntroView = null;
    btnCourseView.setOnClickListener(null);
    btnCourseView = null;
    btnActivityView.setOnClickListener(null);
    btnActivityView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    llTrialView.setOnClickListener(null);
    llTrialView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
  }
}
