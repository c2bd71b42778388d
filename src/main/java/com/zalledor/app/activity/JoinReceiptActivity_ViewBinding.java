/*
 * Binds JoinReceiptActivity's title bar, description text and two buttons from its layout. Taps on
 * btn_to_home and btn_to_act both go to the activity's single onViewClicked, which receives the
 * tapped view to tell them apart. rl_back_button is only stored as a field and gets no listener
 * here. The two button views are also kept in this object so unbind can remove their listeners
 * after it has nulled the activity's fields; a second unbind throws.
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

public class JoinReceiptActivity_ViewBinding implements Unbinder {
  private JoinReceiptActivity target;

  private View btnToHomeView;

  private View btnToActView;

  @UiThread
  public JoinReceiptActivity_ViewBinding(JoinReceiptActivity target) {
    // The decor view is the search root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinReceiptActivity_ViewBinding(final JoinReceiptActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the type: a view under this id that is not a
    // RelativeLayout throws here, naming the field.
    target.rlBackButton = Utils.findRequiredViewAsType(source, R.id.rl_back_button, "field 'rlBackButton'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSucDesc = Utils.findRequiredViewAsType(source, R.id.tv_suc_desc, "field 'tvSucDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_home, "field 'btnToHome' and method 'onViewClicked'");
    target.btnToHome = Utils.castView(view, R.id.btn_to_home, "field 'btnToHome'", Button.class);
    btnToHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_act, "field 'btnToAct' and method 'onViewClicked'");
    target.btnToAct = Utils.castView(view, R.id.btn_to_act, "field 'btnToAct'", Button.class);
    btnToActView = view;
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
    JoinReceiptActivity target = this.target;
    // Without this check, a second call would reach the setOnClickListener calls below on
    // references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBackButton = null;
    target.tvTitle = null;
    target.tvSucDesc = null;
    target.btnToHome = null;
    target.btnToAct = null;

    btnToHomeView.setOnClickListener(null);
    btnToHomeView = null;
    btnToActView.setOnClickListener(null);
    btnToActView = null;
  }
}
