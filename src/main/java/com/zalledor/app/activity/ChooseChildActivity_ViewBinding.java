/*
 * Binds ChooseChildActivity's title and child ListView, and sends clicks on the back and no-child
 * buttons to the activity's onViewClicked(View), all through Butter Knife. The constructor must
 * run on an inflated layout. unbind clears the two fields and both listeners, and throws if called
 * again.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class ChooseChildActivity_ViewBinding implements Unbinder {
  private ChooseChildActivity target;

  private View rlBackButtonView;

  private View btnNoChildView;

  @UiThread
  public ChooseChildActivity_ViewBinding(ChooseChildActivity target) {
    // Looks views up from the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseChildActivity_ViewBinding(final ChooseChildActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Only the list is bound here; no item listener is attached by this class.
    target.lvChild = Utils.findRequiredViewAsType(source, R.id.lv_child, "field 'lvChild'", ListView.class);
    // The back and no-child buttons have no activity fields; only this class keeps them, so unbind
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.rl_back_button, "method 'onViewClicked'");
    rlBackButtonView = view;
    // Debounced, so a quick repeated tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no_child, "method 'onViewClicked'");
    btnNoChildView = view;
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
    ChooseChildActivity target = this.target;
    // Null here means unbind already ran; repeating it is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvChild = null;

    // Removing the listener releases the reference to the activity that each listener captured.
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
    btnNoChildView.setOnClickListener(null);
    btnNoChildView = null;
  }
}
