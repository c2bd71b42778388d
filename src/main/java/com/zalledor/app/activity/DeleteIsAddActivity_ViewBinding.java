/*
 * Binds DeleteIsAddActivity's three text views (delete course, delete all courses, cancel) through
 * Butter Knife and makes each of them clickable. Every click calls the activity's
 * onViewClicked(View), which receives the tapped view. The constructor stores each view both in
 * the activity and here. unbind clears the fields, removes the three listeners and may run only
 * once.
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

public class DeleteIsAddActivity_ViewBinding implements Unbinder {
  private DeleteIsAddActivity target;

  /**
   * This field and the two below mirror the clickable views so unbind can detach their listeners.
   */
  private View tvDeleteCourseView;

  private View tvDeleteAllCourseView;

  private View tvCancelView;

  @UiThread
  public DeleteIsAddActivity_ViewBinding(DeleteIsAddActivity target) {
    // Searches from the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteIsAddActivity_ViewBinding(final DeleteIsAddActivity target, View source) {
    this.target = target;

    View view;
    // Each of the three views is looked up once, cast to TextView for its field, then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_delete_course, "field 'tvDeleteCourse' and method 'onViewClicked'");
    target.tvDeleteCourse = Utils.castView(view, R.id.tv_delete_course, "field 'tvDeleteCourse'", TextView.class);
    tvDeleteCourseView = view;
    // Debounced: a click arriving before the main thread runs its next posted task is dropped, so
    // one quick double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Its id is tv_delete_allcourse while the field is tvDeleteAllCourse; the id, not the field
    // name, decides the lookup.
    view = Utils.findRequiredView(source, R.id.tv_delete_allcourse, "field 'tvDeleteAllCourse' and method 'onViewClicked'");
    target.tvDeleteAllCourse = Utils.castView(view, R.id.tv_delete_allcourse, "field 'tvDeleteAllCourse'", TextView.class);
    tvDeleteAllCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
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
    DeleteIsAddActivity target = this.target;
    // Refuses a repeat call, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeleteCourse = null;
    target.tvDeleteAllCourse = null;
    target.tvCancel = null;

    // Removing the listeners breaks each view's captured link to the activity.
    tvDeleteCourseView.setOnClickListener(null);
    tvDeleteCourseView = null;
    tvDeleteAllCourseView.setOnClickListener(null);
    tvDeleteAllCourseView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
