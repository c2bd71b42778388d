/*
 * Connects the notice adapter's five row-view fields to views found by id in a source view, and
 * clears them again in unbind. The constructor must run before convert uses the fields. Unbind
 * works once per binding; a second call finds target already null and throws.
 */
package com.zalledor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.library.view.CircleImageView;
import com.zalledor.app.R;

public class CourseNoticeAdapter_ViewBinding implements Unbinder {
  private CourseNoticeAdapter target;

  @UiThread
  public CourseNoticeAdapter_ViewBinding(CourseNoticeAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class, and the quoted field name appears in the message.
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentView'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIconView'", CircleImageView.class);
    target.mNoticeLayout = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'mNoticeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseNoticeAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.mTimeView = null;
    target.mContentView = null;
    target.mTitleView = null;
    target.mIconView = null;
    target.mNoticeLayout = null;
  }
}
