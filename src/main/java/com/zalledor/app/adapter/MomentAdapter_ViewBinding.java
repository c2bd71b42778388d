/*
 * Connects the view fields of a MomentAdapter to views found inside a given root view, and later
 * clears them. The constructor looks up each view by its resource id, checks its class and writes
 * it into the matching field on the target. unbind then nulls the same fields. Every lookup uses
 * the required variant, so if the layout lacks any of these ids, or holds one with another class,
 * construction throws instead of leaving a field null. Run the constructor before the target uses
 * its views, and call unbind only once.
 */
package com.zalledor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalledor.app.R;

public class MomentAdapter_ViewBinding implements Unbinder {
  /**
   * The object whose fields get filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private MomentAdapter target;

  /**
   * Must run on the UI thread. source is the root searched for every id below, so all of them must
   * lie in its view hierarchy.
   */
  @UiThread
  public MomentAdapter_ViewBinding(MomentAdapter target, View source) {
    this.target = target;

    // Each line pairs one field with one id. The quoted text names the field in the exception
    // thrown when the view is missing or has the wrong class.
    target.mDayView = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mDayView'", TextView.class);
    target.mMonthView = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mMonthView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentView'", TextView.class);
    target.mChildLayout = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'mChildLayout'", RelativeLayout.class);
    target.mChildAvaterView = Utils.findRequiredViewAsType(source, R.id.iv_child_avatar, "field 'mChildAvaterView'", ImageView.class);
    target.mChildNameView = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'mChildNameView'", TextView.class);
    target.mChildDateView = Utils.findRequiredViewAsType(source, R.id.tv_child_date, "field 'mChildDateView'", TextView.class);
    target.mAuthorLayout = Utils.findRequiredViewAsType(source, R.id.ll_author, "field 'mAuthorLayout'", RelativeLayout.class);
    target.mAuthorAvaterView = Utils.findRequiredViewAsType(source, R.id.iv_author_avatar, "field 'mAuthorAvaterView'", ImageView.class);
    target.mAuthorNameView = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'mAuthorNameView'", TextView.class);
    target.mAuthorDateView = Utils.findRequiredViewAsType(source, R.id.tv_author_date, "field 'mAuthorDateView'", TextView.class);
    // mStarNumView takes the view with id tv_read_num, and mCollectView below takes ic_star.
    // Renaming either id in the layout means changing it here too.
    target.mStarNumView = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mStarNumView'", TextView.class);
    target.mShareNumView = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'mShareNumView'", TextView.class);
    target.mLikeNumView = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mLikeNumView'", TextView.class);
    target.mCommentNumView = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mCommentNumView'", TextView.class);
    target.mMileStoneView = Utils.findRequiredViewAsType(source, R.id.iv_milestone, "field 'mMileStoneView'", ImageView.class);
    target.mStarLayout = Utils.findRequiredViewAsType(source, R.id.rl_star, "field 'mStarLayout'", RelativeLayout.class);
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'mShareLayout'", RelativeLayout.class);
    target.mLikeLayout = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'mLikeLayout'", RelativeLayout.class);
    target.mCollectView = Utils.findRequiredViewAsType(source, R.id.ic_star, "field 'mCollectView'", ImageView.class);
    // The moment item and the activity item are both required, so the source hierarchy must
    // contain both of them at once.
    target.mMomentItem = Utils.findRequiredViewAsType(source, R.id.item_moment, "field 'mMomentItem'", LinearLayout.class);
    target.mActivityItem = Utils.findRequiredViewAsType(source, R.id.item_activity, "field 'mActivityItem'", ConstraintLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvActName = Utils.findRequiredViewAsType(source, R.id.tv_actName, "field 'tvActName'", TextView.class);
    target.tvActTime = Utils.findRequiredViewAsType(source, R.id.tv_actTime, "field 'tvActTime'", TextView.class);
    target.tvEnrolmentNum = Utils.findRequiredViewAsType(source, R.id.tv_enrolment_num, "field 'tvEnrolmentNum'", TextView.class);
  }

  /**
   * Drops the view references so the target no longer keeps those views reachable. A subclass that
   * overrides this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MomentAdapter target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so this binding counts as unbound from here on even
    // though the target is still in a local.
    this.target = null;

    // Nulls every field the constructor set, in the same order. A field added to one list must be
    // added to the other.
    target.mDayView = null;
    target.mMonthView = null;
    target.mContentView = null;
    target.mChildLayout = null;
    target.mChildAvaterView = null;
    target.mChildNameView = null;
    target.mChildDateView = null;
    target.mAuthorLayout = null;
    target.mAuthorAvaterView = null;
    target.mAuthorNameView = null;
    target.mAuthorDateView = null;
    target.mStarNumView = null;
    target.mShareNumView = null;
    target.mLikeNumView = null;
    target.mCommentNumView = null;
    target.mMileStoneView = null;
    target.mStarLayout = null;
    target.mShareLayout = null;
    target.mLikeLayout = null;
    target.mCollectView = null;
    target.mMomentItem = null;
    target.mActivityItem = null;
    target.ivLogo = null;
    target.tvActName = null;
    target.tvActTime = null;
    target.tvEnrolmentNum = null;
  }
}
