/*
 * Binds the submission screen's cancel, task-details and complete-task text views to the activity
 * and sends clicks on all three to onViewClicked, which must pick the action from the clicked
 * view's id. Each view is also held here so unbind can remove its listener. unbind may run only
 * once; a second call throws.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class SubmiSsionActivity_ViewBinding implements Unbinder {
  private SubmiSsionActivity target;

  private View tvCancelView;

  private View tvTaskDetailsView;

  private View tvCompleteTaskView;

  @UiThread
  public SubmiSsionActivity_ViewBinding(SubmiSsionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmiSsionActivity_ViewBinding(final SubmiSsionActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks one of these ids, the required lookup fails with a message naming the
    // field and the method, so the layout and the handler must be kept in step.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_details, "field 'tvTaskDetails' and method 'onViewClicked'");
    target.tvTaskDetails = Utils.castView(view, R.id.tv_task_details, "field 'tvTaskDetails'", TextView.class);
    tvTaskDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_task, "field 'tvCompleteTask' and method 'onViewClicked'");
    target.tvCompleteTask = Utils.castView(view, R.id.tv_complete_task, "field 'tvCompleteTask'", TextView.class);
    tvCompleteTaskView = view;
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
    SubmiSsionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvTaskDetails = null;
    target.tvCompleteTask = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer keep it reachable.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvTaskDetailsView.setOnClickListener(null);
    tvTaskDetailsView = null;
    tvCompleteTaskView.setOnClickListener(null);
    tvCompleteTaskView = null;
  }
}
