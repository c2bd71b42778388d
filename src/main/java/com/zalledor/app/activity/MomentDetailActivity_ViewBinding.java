/*
 * Attaches MomentDetailActivity's title bar, comment input bar and comment list to fields, and
 * routes clicks on rl_next_button, tv_submit and rl_back_button to its one onViewClicked handler.
 * The back button is looked up only for clicks and gets no activity field, while the next and
 * submit views are stored both on the activity and here. Those three kept references let unbind
 * clear every listener it attached, after it has nulled all seven activity fields. The binding is
 * single-use, and a second unbind throws.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MomentDetailActivity_ViewBinding implements Unbinder {
  private MomentDetailActivity target;

  private View rlNextButtonView;

  private View mSubmitViewView;

  private View rlBackButtonView;

  @UiThread
  public MomentDetailActivity_ViewBinding(MomentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentDetailActivity_ViewBinding(final MomentDetailActivity target, View source) {
    this.target = target;

    View view;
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
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.rlInputBar = Utils.findRequiredViewAsType(source, R.id.rl_input_bar, "field 'rlInputBar'", RelativeLayout.class);
    // The field mCommentView is bound from the id ev_comment, so renaming that layout id means
    // changing this line too.
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.ev_comment, "field 'mCommentView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmitView' and method 'onViewClicked'");
    target.mSubmitView = Utils.castView(view, R.id.tv_submit, "field 'mSubmitView'", TextView.class);
    mSubmitViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment list is an XRecyclerView, not a plain RecyclerView, so the activity's field must
    // have that type or the type check throws.
    target.mMomentCommentView = Utils.findRequiredViewAsType(source, R.id.rv_moment, "field 'mMomentCommentView'", XRecyclerView.class);
    // The back button is bound last; if rl_back_button were missing, the constructor would throw
    // after the earlier fields were already set on the activity.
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
    MomentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlNextButton = null;
    target.ivTitleRight = null;
    target.rlInputBar = null;
    target.mCommentView = null;
    target.mSubmitView = null;
    target.mMomentCommentView = null;

    // Three listeners are removed here, one for each view that got a listener in the constructor.
    rlNextButtonView.setOnClickListener(null);
    rlNextButtonView = null;
    mSubmitViewView.setOnClickListener(null);
    mSubmitViewView = null;
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
  }
}
