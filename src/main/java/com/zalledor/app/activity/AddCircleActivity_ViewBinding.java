/*
 * Binds AddCircleActivity's twenty view fields from a view tree, among them radio buttons, a list,
 * a text field, a MyScrollView and a progress bar. Seven of them (back, irrelevant, both milepost
 * views, both interest views and complete) send clicks to the activity's single onViewClicked.
 * unbind nulls every field, then detaches and drops the seven listener views, and throws if called
 * again.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.zalledor.app.view.MyScrollView;

public class AddCircleActivity_ViewBinding implements Unbinder {
  private AddCircleActivity target;

  /**
   * One field per clickable view, kept so unbind can detach its listener once the activity's
   * fields are already null.
   */
  private View rlBackButtonView;

  private View btnIrrelevantView;

  private View ivSelectMilepostView;

  private View tvMilepostView;

  private View ivSelectInterestView;

  private View tvInterestView;

  private View btnCompleteView;

  @UiThread
  public AddCircleActivity_ViewBinding(AddCircleActivity target) {
    // When no source is given, every lookup runs on the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCircleActivity_ViewBinding(final AddCircleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id; castView throws if
    // the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onViewClicked'");
    target.rlBackButton = Utils.castView(view, R.id.rl_back_button, "field 'rlBackButton'", RelativeLayout.class);
    rlBackButtonView = view;
    // Debouncing drops rapid repeat clicks. The clicked view is passed on, so onViewClicked can
    // tell the seven apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Same pattern as the back button, with a Button type check.
    view = Utils.findRequiredView(source, R.id.btn_irrelevant, "field 'btnIrrelevant' and method 'onViewClicked'");
    target.btnIrrelevant = Utils.castView(view, R.id.btn_irrelevant, "field 'btnIrrelevant'", Button.class);
    btnIrrelevantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four duration radio buttons and their group are bound as fields only, and no click or
    // check handler is attached to them here.
    target.btn15min = Utils.findRequiredViewAsType(source, R.id.btn_15min, "field 'btn15min'", RadioButton.class);
    target.btn30min = Utils.findRequiredViewAsType(source, R.id.btn_30min, "field 'btn30min'", RadioButton.class);
    target.btn1hour = Utils.findRequiredViewAsType(source, R.id.btn_1hour, "field 'btn1hour'", RadioButton.class);
    target.btn2hour = Utils.findRequiredViewAsType(source, R.id.btn_2hour, "field 'btn2hour'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    // The RecyclerView is only bound; no adapter or layout manager is set here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.imgCourseInfo = Utils.findRequiredViewAsType(source, R.id.img_course_info, "field 'imgCourseInfo'", ImageView.class);
    target.imgCourseInfo1 = Utils.findRequiredViewAsType(source, R.id.img_course_info1, "field 'imgCourseInfo1'", ImageView.class);
    // The type check uses ConstraintLayout, so the view with this id must be one.
    target.tvConstraint = Utils.findRequiredViewAsType(source, R.id.tv_constraint, "field 'tvConstraint'", ConstraintLayout.class);
    // The milepost image and its text both call onViewClicked, so tapping either reaches the same
    // handler, which can tell them apart only by id.
    view = Utils.findRequiredView(source, R.id.iv_select_milepost, "field 'ivSelectMilepost' and method 'onViewClicked'");
    target.ivSelectMilepost = Utils.castView(view, R.id.iv_select_milepost, "field 'ivSelectMilepost'", ImageView.class);
    ivSelectMilepostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_milepost, "field 'tvMilepost' and method 'onViewClicked'");
    target.tvMilepost = Utils.castView(view, R.id.tv_milepost, "field 'tvMilepost'", TextView.class);
    tvMilepostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The interest pair follows the same two-view pattern as the milepost pair.
    view = Utils.findRequiredView(source, R.id.iv_select_interest, "field 'ivSelectInterest' and method 'onViewClicked'");
    target.ivSelectInterest = Utils.castView(view, R.id.iv_select_interest, "field 'ivSelectInterest'", ImageView.class);
    ivSelectInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interest, "field 'tvInterest' and method 'onViewClicked'");
    target.tvInterest = Utils.castView(view, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    tvInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The complete button follows the same required lookup and debounced click.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // MyScrollView is checked by its own class, so a plain ScrollView in the layout fails here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    // Bound only; its visibility is not set here.
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCircleActivity target = this.target;
    // A second unbind throws instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared through the local copy of target taken above, before the listeners.
    target.rlBackButton = null;
    target.tvTitle = null;
    target.btnIrrelevant = null;
    target.btn15min = null;
    target.btn30min = null;
    target.btn1hour = null;
    target.btn2hour = null;
    target.radioGroup = null;
    target.recyclerView = null;
    target.etContent = null;
    target.imgCourseInfo = null;
    target.imgCourseInfo1 = null;
    target.tvConstraint = null;
    target.ivSelectMilepost = null;
    target.tvMilepost = null;
    target.ivSelectInterest = null;
    target.tvInterest = null;
    target.btnComplete = null;
    target.scrollView = null;
    target.loadingProgress = null;

    // Detaching each listener drops the closure's reference to the activity, and nulling the
    // stored view releases the view itself.
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
    btnIrrelevantView.setOnClickListener(null);
    btnIrrelevantView = null;
    ivSelectMilepostView.setOnClickListener(null);
    ivSelectMilepostView = null;
    tvMilepostView.setOnClickListener(null);
    tvMilepostView = null;
    ivSelectInterestView.setOnClickListener(null);
    ivSelectInterestView = null;
    tvInterestView.setOnClickListener(null);
    tvInterestView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
