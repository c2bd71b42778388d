/*
 * Binds FeedbackActivity's title, content RecyclerView, right-hand title label, next button and
 * submit button through Butter Knife. Clicks on the next, submit and back buttons all go to the
 * activity's onViewClicked(View). The constructor fills the activity's fields and keeps its own
 * reference to each clickable view. unbind clears the fields, detaches the three listeners and
 * throws if run again.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * This field and the two below hold the clickable views for unbind; the back button has no
   * activity field at all.
   */
  private View mRlNextButtonView;

  private View btnSubmitView;

  private View rlBackButtonView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The decor view is the lookup root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // The field mNextTextView is bound to the id tv_title_right; the lookup follows the id, not
    // the field name.
    target.mNextTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mNextTextView'", TextView.class);
    // findRequiredView throws IllegalStateException naming the field and method when
    // rl_next_button is absent.
    view = Utils.findRequiredView(source, R.id.rl_next_button, "field 'mRlNextButton' and method 'onViewClicked'");
    target.mRlNextButton = Utils.castView(view, R.id.rl_next_button, "field 'mRlNextButton'", RelativeLayout.class);
    mRlNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is stored as a Button and gets the same handler as the next button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for clicks, with no field in the activity.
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
    FeedbackActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvContent = null;
    target.mNextTextView = null;
    target.mRlNextButton = null;
    target.btnSubmit = null;

    // Each listener captured target, so it is removed to free the activity.
    mRlNextButtonView.setOnClickListener(null);
    mRlNextButtonView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
  }
}
