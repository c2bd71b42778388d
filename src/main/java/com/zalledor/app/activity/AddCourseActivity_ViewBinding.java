/*
 * Connects AddCourseActivity's fields to views under a layout root and routes clicks from five
 * views to its onViewClicked(View) handler. The one-argument constructor takes the window's decor
 * view as that root. Every lookup throws, naming the field or method, if an id is missing or the
 * view has the wrong type, so the layout must hold each id used here. unbind() undoes both steps
 * exactly once.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.zalledor.app.view.ExpandListView;

public class AddCourseActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind(); null afterwards marks this binding as already cleared.
   */
  private AddCourseActivity target;

  private View rlArrangeView;

  private View rlBackButtonView;

  private View btnCancelView;

  private View btnSubmitView;

  private View rlStartDateView;

  @UiThread
  public AddCourseActivity_ViewBinding(AddCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCourseActivity_ViewBinding(final AddCourseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rl_arrange is both a field and a click source, so it is found once as a plain View and then
    // cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_arrange, "field 'rlArrange' and method 'onViewClicked'");
    target.rlArrange = Utils.castView(view, R.id.rl_arrange, "field 'rlArrange'", RelativeLayout.class);
    rlArrangeView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables clicking, so
    // a quick double tap calls the handler once. The handler gets the clicked view and must tell
    // the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvCourse = Utils.findRequiredViewAsType(source, R.id.lv_course, "field 'lvCourse'", ExpandListView.class);
    target.etCourseName = Utils.findRequiredViewAsType(source, R.id.et_course_name, "field 'etCourseName'", EditText.class);
    target.etOrg = Utils.findRequiredViewAsType(source, R.id.et_org, "field 'etOrg'", EditText.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    // The back button gets a listener only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.rl_back_button, "method 'onViewClicked'");
    rlBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_date, "method 'onViewClicked'");
    rlStartDateView = view;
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
    // Taking and clearing target first makes a second unbind() throw IllegalStateException rather
    // than clear the fields again.
    AddCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlArrange = null;
    target.lvCourse = null;
    target.etCourseName = null;
    target.etOrg = null;
    target.tvStartDate = null;
    target.etCount = null;

    // Each listener holds the activity, so detaching it stops views that outlive the activity from
    // keeping it reachable.
    rlArrangeView.setOnClickListener(null);
    rlArrangeView = null;
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    rlStartDateView.setOnClickListener(null);
    rlStartDateView = null;
  }
}
