/*
 * Connects JoinLessonActivity's fields to the views of its layout and routes clicks on the back
 * and next buttons to the activity's onViewClicked. The constructor looks each view up by id under
 * a root view and stores it on the activity. For the two clickable views it also keeps a reference
 * here, so unbind can detach their listeners later. unbind may run only once: it nulls the
 * activity's view fields, removes both listeners and drops its own references, so the activity
 * holds no views after teardown.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class JoinLessonActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private JoinLessonActivity target;

  private View rlBackButtonView;

  private View rlNextButtonView;

  @UiThread
  public JoinLessonActivity_ViewBinding(JoinLessonActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set; if it
    // is not, the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinLessonActivity_ViewBinding(final JoinLessonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this text when the id is
    // absent, so a missing view fails here rather than as a null pointer later.
    view = Utils.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onViewClicked'");
    target.rlBackButton = Utils.castView(view, R.id.rl_back_button, "field 'rlBackButton'", RelativeLayout.class);
    rlBackButtonView = view;
    // Butter Knife's debouncing listener drops a click that arrives in the same frame as one just
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_next_button, "field 'rlNextButton' and method 'onViewClicked'");
    target.rlNextButton = Utils.castView(view, R.id.rl_next_button, "field 'rlNextButton'", RelativeLayout.class);
    rlNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinLessonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBackButton = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.rlNextButton = null;
    target.recyclerView = null;

    // Listeners are cleared through the references stored here, because the activity's matching
    // fields were nulled a few lines earlier.
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
    rlNextButtonView.setOnClickListener(null);
    rlNextButtonView = null;
  }
}
