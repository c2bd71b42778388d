/*
 * Binds ChildFragment's views and clicks from its inflated layout, and clears them again in
 * unbind(). The constructor looks up each view by id in source, checks its class and stores it in
 * the fragment's field of that name. Eleven of the views also get a listener that forwards the tap
 * to the fragment's single onViewClicked(View), which must tell them apart by the view it
 * receives. Those eleven views are also kept in this object, so unbind() can detach their
 * listeners after it has nulled the fragment's fields.
 */
package com.zalledor.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class ChildFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind() sets it to null, and that is how a second unbind() is caught.
   */
  private ChildFragment target;

  /**
   * Each View field here holds a clickable view only so that unbind() can remove its listener
   * later. ivAddView and ivLastWeekView have no matching field in the fragment.
   */
  private View tvGrowthTrailView;

  private View tvOrgView;

  private View btnAppointView;

  private View tvTswkView;

  private View ivNextWeekView;

  private View tvCourseCardView;

  private View tvActivityView;

  private View ivScanView;

  private View ivAvatarView;

  private View ivAddView;

  private View ivLastWeekView;

  /**
   * Must run on the main thread, after the layout has been inflated. Every lookup is required: a
   * missing id, or a view of another class, throws IllegalStateException with the quoted field or
   * method description in its message. A layout change that drops or retypes one of these views
   * therefore fails here rather than later.
   */
  @UiThread
  public ChildFragment_ViewBinding(final ChildFragment target, View source) {
    this.target = target;

    View view;
    target.tvHeartCount = Utils.findRequiredViewAsType(source, R.id.tv_heartCount, "field 'tvHeartCount'", TextView.class);
    // Using findRequiredView and then castView, instead of findRequiredViewAsType, keeps the
    // untyped View in hand. That View then takes the click listener and is stored for unbind().
    view = Utils.findRequiredView(source, R.id.tv_growth_trail, "field 'tvGrowthTrail' and method 'onViewClicked'");
    target.tvGrowthTrail = Utils.castView(view, R.id.tv_growth_trail, "field 'tvGrowthTrail'", TextView.class);
    tvGrowthTrailView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners. A second tap,
    // on this view or on any other debounced view, is dropped if it lands before the posted
    // re-enable has run on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_org, "field 'tvOrg' and method 'onViewClicked'");
    target.tvOrg = Utils.castView(view, R.id.tv_org, "field 'tvOrg'", TextView.class);
    tvOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appoint, "field 'btnAppoint' and method 'onViewClicked'");
    target.btnAppoint = Utils.castView(view, R.id.btn_appoint, "field 'btnAppoint'", Button.class);
    btnAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tswk, "field 'tvTswk' and method 'onViewClicked'");
    target.tvTswk = Utils.castView(view, R.id.tv_tswk, "field 'tvTswk'", TextView.class);
    tvTswkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_week, "field 'ivNextWeek' and method 'onViewClicked'");
    target.ivNextWeek = Utils.castView(view, R.id.iv_next_week, "field 'ivNextWeek'", ImageView.class);
    ivNextWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_course_card, "field 'tvCourseCard' and method 'onViewClicked'");
    target.tvCourseCard = Utils.castView(view, R.id.tv_course_card, "field 'tvCourseCard'", TextView.class);
    tvCourseCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity, "field 'tvActivity' and method 'onViewClicked'");
    target.tvActivity = Utils.castView(view, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    tvActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llYesChild = Utils.findRequiredViewAsType(source, R.id.rl_yes_child, "field 'llYesChild'", LinearLayout.class);
    target.rlNoChild = Utils.findRequiredViewAsType(source, R.id.rl_no_child, "field 'rlNoChild'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // iv_add and iv_last_week are looked up only for their clicks. The fragment keeps no field for
    // them, which is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last_week, "method 'onViewClicked'");
    ivLastWeekView = view;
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
    ChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the rest of the method still reach the fragment after this object has
    // forgotten it. A repeat call then fails the check above.
    this.target = null;

    target.tvHeartCount = null;
    target.tvGrowthTrail = null;
    target.tvOrg = null;
    target.btnAppoint = null;
    target.tvTswk = null;
    target.ivNextWeek = null;
    target.rvCourse = null;
    target.tvCourseCard = null;
    target.tvActivity = null;
    target.ivScan = null;
    target.llYesChild = null;
    target.rlNoChild = null;
    target.ivAvatar = null;
    target.tvName = null;

    // Removing each listener drops the anonymous class's hold on target, which the views would
    // otherwise keep after the fields are null. Each stored View is then nulled as well.
    tvGrowthTrailView.setOnClickListener(null);
    tvGrowthTrailView = null;
    tvOrgView.setOnClickListener(null);
    tvOrgView = null;
    btnAppointView.setOnClickListener(null);
    btnAppointView = null;
    tvTswkView.setOnClickListener(null);
    tvTswkView = null;
    ivNextWeekView.setOnClickListener(null);
    ivNextWeekView = null;
    tvCourseCardView.setOnClickListener(null);
    tvCourseCardView = null;
    tvActivityView.setOnClickListener(null);
    tvActivityView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivLastWeekView.setOnClickListener(null);
    ivLastWeekView = null;
  }
}
