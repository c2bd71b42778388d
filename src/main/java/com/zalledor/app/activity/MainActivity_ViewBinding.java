/*
 * Binds MainActivity's two tab labels and routes taps on both to its onViewClicked. That method
 * shows the home tab when the tapped view's id is tv_tab_home and the mine tab otherwise. Each
 * label is stored on the activity, where showTab toggles its selected state. It is also kept here,
 * so unbind can still detach the listener after nulling the activity's fields.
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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tvTabHomeView;

  private View tvTabMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_tab_home, "field 'tvTabHome' and method 'onViewClicked'");
    target.tvTabHome = Utils.castView(view, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
    tvTabHomeView = view;
    // Example: a tap on tv_tab_mine passes that view to onViewClicked; its id is not tv_tab_home,
    // so showTab(false) selects the mine label and shows MineFragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_mine, "field 'tvTabMine' and method 'onViewClicked'");
    target.tvTabMine = Utils.castView(view, R.id.tv_tab_mine, "field 'tvTabMine'", TextView.class);
    tvTabMineView = view;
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
    MainActivity target = this.target;
    // This throw is the only guard, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabHome = null;
    target.tvTabMine = null;

    tvTabHomeView.setOnClickListener(null);
    tvTabHomeView = null;
    tvTabMineView.setOnClickListener(null);
    tvTabMineView = null;
  }
}
