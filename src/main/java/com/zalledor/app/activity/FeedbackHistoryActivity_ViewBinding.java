/*
 * Binds FeedbackHistoryActivity's title, XRecyclerView and LoadingFrameView through Butter Knife.
 * A click on the back button calls the activity's no-argument onViewClicked. unbind clears the
 * three fields and the listener once, and throws on a second call.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalledor.app.view.LoadingFrameView;

public class FeedbackHistoryActivity_ViewBinding implements Unbinder {
  private FeedbackHistoryActivity target;

  /**
   * The back button has no activity field; this reference lets unbind remove its listener.
   */
  private View rlBackButtonView;

  @UiThread
  public FeedbackHistoryActivity_ViewBinding(FeedbackHistoryActivity target) {
    // Uses the activity's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackHistoryActivity_ViewBinding(final FeedbackHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The list and loading view are only looked up and typed here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadingFrameView.class);
    view = Utils.findRequiredView(source, R.id.rl_back_button, "method 'onViewClicked'");
    rlBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers here, this one is called without the clicked view, so its
        // signature takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackHistoryActivity target = this.target;
    // Null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.loadView = null;

    // Removing the listener drops the activity reference it captured.
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
  }
}
