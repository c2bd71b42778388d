/*
 * Connects the adapter's annotated view fields to views inside a row layout and later clears them.
 * The constructor looks up each of the seventeen ids in the given source view and assigns the
 * results straight into the adapter's fields, so building a binding for a new row replaces the
 * views convert writes to. unbind drops the adapter reference first and then nulls every field,
 * and can succeed only once per binding.
 */
package com.zalledor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.zalledor.app.view.GridPreviewView;

public class ChildGrowthHistoryAdapter_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is what marks the binding as cleared.
   */
  private ChildGrowthHistoryAdapter target;

  @UiThread
  public ChildGrowthHistoryAdapter_ViewBinding(ChildGrowthHistoryAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field from the quoted
    // description when the id is missing from the source view or the view has a different type.
    target.mDayView = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mDayView'", TextView.class);
    target.mMonthView = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mMonthView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentView'", TextView.class);
    target.mAuthorHeadIconView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAuthorHeadIconView'", ImageView.class);
    target.mAuthorNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mAuthorNameView'", TextView.class);
    target.mPublishTimeView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mPublishTimeView'", TextView.class);
    // The star count label is looked up under the read-number id.
    target.mStarNumView = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mStarNumView'", TextView.class);
    target.mShareNumView = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'mShareNumView'", TextView.class);
    target.mLikeNumView = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mLikeNumView'", TextView.class);
    target.mCommentNumView = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mCommentNumView'", TextView.class);
    target.mGridPreviewView = Utils.findRequiredViewAsType(source, R.id.gpv_image_video, "field 'mGridPreviewView'", GridPreviewView.class);
    target.mMileStoneView = Utils.findRequiredViewAsType(source, R.id.iv_milestone, "field 'mMileStoneView'", ImageView.class);
    target.mGrowthHistoryLayout = Utils.findRequiredViewAsType(source, R.id.ll_growth_history, "field 'mGrowthHistoryLayout'", LinearLayout.class);
    target.mStarLayout = Utils.findRequiredViewAsType(source, R.id.rl_star, "field 'mStarLayout'", RelativeLayout.class);
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'mShareLayout'", RelativeLayout.class);
    target.mLikeLayout = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'mLikeLayout'", RelativeLayout.class);
    target.mCollectView = Utils.findRequiredViewAsType(source, R.id.ic_star, "field 'mCollectView'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChildGrowthHistoryAdapter target = this.target;
    // A second unbind on the same binding fails here instead of clearing the adapter's fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field is null, so convert on a non-null entry needs a new binding
    // before it can touch the views.
    target.mDayView = null;
    target.mMonthView = null;
    target.mContentView = null;
    target.mAuthorHeadIconView = null;
    target.mAuthorNameView = null;
    target.mPublishTimeView = null;
    target.mStarNumView = null;
    target.mShareNumView = null;
    target.mLikeNumView = null;
    target.mCommentNumView = null;
    target.mGridPreviewView = null;
    target.mMileStoneView = null;
    target.mGrowthHistoryLayout = null;
    target.mStarLayout = null;
    target.mShareLayout = null;
    target.mLikeLayout = null;
    target.mCollectView = null;
  }
}
