/*
 * Binds SetInfoActivity's back container, title, head icon, nickname box and submit button to its
 * fields. The back, head icon and submit views route clicks to onViewClicked, where the head icon
 * opens the picture picker. Those three views are kept in this binder so unbind can take their
 * listeners off after it nulls the activity's fields. Construction needs the layout already in the
 * window, and unbind can succeed only once.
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
import com.android.library.view.CircleImageView;

public class SetInfoActivity_ViewBinding implements Unbinder {
  private SetInfoActivity target;

  private View rlBackButtonView;

  private View ivHeadIconView;

  private View btnSubmitView;

  @UiThread
  public SetInfoActivity_ViewBinding(SetInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetInfoActivity_ViewBinding(final SetInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onViewClicked'");
    target.rlBackButton = Utils.castView(view, R.id.rl_back_button, "field 'rlBackButton'", RelativeLayout.class);
    rlBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_icon, "field 'ivHeadIcon' and method 'onViewClicked'");
    // The head icon is both a field and a click target, so one lookup serves the cast and the
    // listener.
    target.ivHeadIcon = Utils.castView(view, R.id.iv_head_icon, "field 'ivHeadIcon'", CircleImageView.class);
    ivHeadIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nickname box has no click handler and so is not kept here.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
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
    SetInfoActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBackButton = null;
    target.tvTitle = null;
    target.ivHeadIcon = null;
    target.etNickname = null;
    target.btnSubmit = null;

    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
    // Each listener captures the activity; removing it lets the activity be collected even if the
    // views outlive it.
    ivHeadIconView.setOnClickListener(null);
    ivHeadIconView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
