/*
 * Assigns the four text-view fields of the feedback history adapter from views looked up by id in
 * a source view, and nulls them in unbind. A missing id or a wrong view type makes the constructor
 * throw. A second unbind throws because target is already cleared.
 */
package com.zalledor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class FeedbackHistoryAdapter_ViewBinding implements Unbinder {
  private FeedbackHistoryAdapter target;

  @UiThread
  public FeedbackHistoryAdapter_ViewBinding(FeedbackHistoryAdapter target, View source) {
    this.target = target;

    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentView'", TextView.class);
    target.mReplyTimeView = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'mReplyTimeView'", TextView.class);
    target.mReplyContentView = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'mReplyContentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackHistoryAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as used, so the check above rejects any repeat call.
    this.target = null;

    target.mTimeView = null;
    target.mContentView = null;
    target.mReplyTimeView = null;
    target.mReplyContentView = null;
  }
}
