/*
 * Looks up AddChildActivity's eight view fields in a view tree and routes clicks on four of them
 * (back, profile, scan, input) to the activity's single onViewClicked. unbind clears every field
 * and detaches those four listeners, and can run only once per binding.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class AddChildActivity_ViewBinding implements Unbinder {
  private AddChildActivity target;

  /**
   * Each clickable view is also kept here, so unbind can detach its listener after the activity's
   * field is cleared.
   */
  private View rlBackButtonView;

  private View rlProfileView;

  private View rlScanView;

  private View rlInputView;

  @UiThread
  public AddChildActivity_ViewBinding(AddChildActivity target) {
    // When no source is given, the lookups run on the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddChildActivity_ViewBinding(final AddChildActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the view is missing, and castView throws if it is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onViewClicked'");
    target.rlBackButton = Utils.castView(view, R.id.rl_back_button, "field 'rlBackButton'", RelativeLayout.class);
    rlBackButtonView = view;
    // Debouncing drops rapid repeat clicks. onViewClicked receives the clicked view, so the
    // activity tells the four apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are bound without click handlers.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.rlNextButton = Utils.findRequiredViewAsType(source, R.id.rl_next_button, "field 'rlNextButton'", RelativeLayout.class);
    // Profile, scan and input follow the back button's pattern: a required lookup, a type check, a
    // stored view and a debounced click.
    view = Utils.findRequiredView(source, R.id.rl_profile, "field 'rlProfile' and method 'onViewClicked'");
    target.rlProfile = Utils.castView(view, R.id.rl_profile, "field 'rlProfile'", RelativeLayout.class);
    rlProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan, "field 'rlScan' and method 'onViewClicked'");
    target.rlScan = Utils.castView(view, R.id.rl_scan, "field 'rlScan'", RelativeLayout.class);
    rlScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_input, "field 'rlInput' and method 'onViewClicked'");
    target.rlInput = Utils.castView(view, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
    rlInputView = view;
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
    AddChildActivity target = this.target;
    // A second unbind throws rather than touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBackButton = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.ivTitleRight = null;
    target.rlNextButton = null;
    target.rlProfile = null;
    target.rlScan = null;
    target.rlInput = null;

    // Removing the listeners drops their references to the activity, which would otherwise stay
    // reachable through the views.
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
    rlProfileView.setOnClickListener(null);
    rlProfileView = null;
    rlScanView.setOnClickListener(null);
    rlScanView = null;
    rlInputView.setOnClickListener(null);
    rlInputView = null;
  }
}
