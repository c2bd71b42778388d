/*
 * Binds ReleaseSucActivity's heart image, love total, confirm button, title, back container and
 * child name to its fields, and sends confirm clicks to onViewClicked. Only the confirm button
 * gets a listener, so it is the only view kept here; the back container is bound as a field
 * without a click handler. unbind clears all six fields and the listener, and throws if called a
 * second time.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.android.library.view.CircleImageView;

public class ReleaseSucActivity_ViewBinding implements Unbinder {
  private ReleaseSucActivity target;

  private View btnConfirmView;

  @UiThread
  public ReleaseSucActivity_ViewBinding(ReleaseSucActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseSucActivity_ViewBinding(final ReleaseSucActivity target, View source) {
    this.target = target;

    View view;
    target.imgHeartCount = Utils.findRequiredViewAsType(source, R.id.img_heart_count, "field 'imgHeartCount'", CircleImageView.class);
    target.tvTotalLove = Utils.findRequiredViewAsType(source, R.id.tv_total_love, "field 'tvTotalLove'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // A click that arrives before the debouncer's posted re-enable runs is dropped, so repeated
    // taps on confirm reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlBackButton = Utils.findRequiredViewAsType(source, R.id.rl_back_button, "field 'rlBackButton'", RelativeLayout.class);
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseSucActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeartCount = null;
    target.tvTotalLove = null;
    target.btnConfirm = null;
    target.tvTitle = null;
    target.rlBackButton = null;
    target.tvChildName = null;

    // Detaching the listener stops the button's anonymous listener from keeping the activity
    // reachable.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
