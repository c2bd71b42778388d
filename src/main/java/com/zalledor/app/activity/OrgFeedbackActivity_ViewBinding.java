/*
 * Connects an OrgFeedbackActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and hooks the back, next and submit views to the
 * activity's onViewClicked; unbind later reverses both steps. The three clickable views are also
 * kept in this binder so their listeners can be removed, since each listener holds the activity.
 * The constructor must run after the layout is in the window, and unbind may run only once.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class OrgFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; null means the bindings are gone, which is
   * how a second unbind is detected.
   */
  private OrgFeedbackActivity target;

  private View rlBackButtonView;

  private View rlNextButtonView;

  private View btnSubmitView;

  @UiThread
  public OrgFeedbackActivity_ViewBinding(OrgFeedbackActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set,
    // or the first lookup throws IllegalStateException naming the missing field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgFeedbackActivity_ViewBinding(final OrgFeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onViewClicked'");
    target.rlBackButton = Utils.castView(view, R.id.rl_back_button, "field 'rlBackButton'", RelativeLayout.class);
    rlBackButtonView = view;
    // DebouncingOnClickListener drops further clicks, on this or any other debounced view, until
    // its re-enable posted to the main thread has run, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_next_button, "field 'rlNextButton' and method 'onViewClicked'");
    target.rlNextButton = Utils.castView(view, R.id.rl_next_button, "field 'rlNextButton'", RelativeLayout.class);
    rlNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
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
    OrgFeedbackActivity target = this.target;
    // Calling unbind twice fails here instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBackButton = null;
    target.tvTitle = null;
    target.rlNextButton = null;
    target.tvTitleRight = null;
    target.tvOrgName = null;
    target.etFeedback = null;
    target.btnSubmit = null;

    // Removing the listener breaks the link from the view back to the activity that the anonymous
    // listener holds.
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
    rlNextButtonView.setOnClickListener(null);
    rlNextButtonView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
