/*
 * Fills the five view fields of a MomentCommentAdapter from a root view, throwing if any id is
 * missing or has the wrong view class. unbind nulls those fields again. unbind works only once; a
 * second call throws because target is already cleared.
 */
package com.zalledor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class MomentCommentAdapter_ViewBinding implements Unbinder {
  private MomentCommentAdapter target;

  @UiThread
  public MomentCommentAdapter_ViewBinding(MomentCommentAdapter target, View source) {
    this.target = target;

    // Each lookup searches only inside source, so source must be a root whose hierarchy contains
    // all five ids.
    target.mAvaterView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvaterView'", ImageView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentView'", TextView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", TextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateView'", TextView.class);
    target.mReplyBtn = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mReplyBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentCommentAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvaterView = null;
    target.mContentView = null;
    target.mNameView = null;
    target.mDateView = null;
    target.mReplyBtn = null;
  }
}
