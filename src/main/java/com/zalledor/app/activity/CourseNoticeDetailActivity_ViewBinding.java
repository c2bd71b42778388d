/*
 * Binds CourseNoticeDetailActivity's WebView, title and four notice labels through Butter Knife.
 * Clicks on the back button are routed to the activity's onViewClicked(View). The constructor
 * finds every view under the given root and throws if any id is missing. unbind clears all six
 * fields and the back listener once.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class CourseNoticeDetailActivity_ViewBinding implements Unbinder {
  private CourseNoticeDetailActivity target;

  /**
   * The back button has no activity field; this reference is the only way unbind can detach its
   * listener.
   */
  private View rlBackButtonView;

  @UiThread
  public CourseNoticeDetailActivity_ViewBinding(CourseNoticeDetailActivity target) {
    // The decor view is the root, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseNoticeDetailActivity_ViewBinding(final CourseNoticeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The WebView is only looked up here; its content is left to the activity.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'mTvNoticeTitle'", TextView.class);
    target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
    target.mTvIsRead = Utils.findRequiredViewAsType(source, R.id.tv_is_read, "field 'mTvIsRead'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // Bound for clicks only, with a description naming just the method.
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
    CourseNoticeDetailActivity target = this.target;
    // Null target means bindings were already cleared, so the call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the WebView field leaves the activity with no reference to it once the layout is
    // gone.
    target.mWebView = null;
    target.tvTitle = null;
    target.mTvNoticeTitle = null;
    target.mTvOrgName = null;
    target.mTvIsRead = null;
    target.mTvTime = null;

    // The listener captured target, so it is removed to release the activity.
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
  }
}
