/*
 * Connects CourseAppointActivity's annotated fields to the views of its layout and clears them
 * again. The constructor looks up each view by id in source, which is the window's decor view when
 * only the activity is given. It stores each view in the activity's field and routes back-button
 * clicks to onViewClicked. unbind must be called at most once and undoes all of this.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CourseAppointActivity_ViewBinding implements Unbinder {
  private CourseAppointActivity target;

  private View rlBackButtonView;

  @UiThread
  public CourseAppointActivity_ViewBinding(CourseAppointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseAppointActivity_ViewBinding(final CourseAppointActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onViewClicked'");
    target.rlBackButton = Utils.castView(view, R.id.rl_back_button, "field 'rlBackButton'", RelativeLayout.class);
    rlBackButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive right after one it has
    // already passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAppointActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBackButton = null;
    target.tvTitle = null;
    target.xRecyclerView = null;

    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
  }
}
