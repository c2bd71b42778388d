/*
 * Binds the views of ActionInfoActivity's layout to its fields and routes clicks to it, in the
 * Butter Knife style. The constructor looks up each required view under the given root and writes
 * it into a field of the target. Four clickable views (back, share, join, follow) get a debouncing
 * listener, and each listener forwards to the target's single onViewClicked. Those four views are
 * also kept here, because unbind must remove their listeners after it has already nulled the
 * target's fields. A binding is meant to be created once and unbound once.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActionInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; unbind uses null here to mean the bindings were already
   * cleared.
   */
  private ActionInfoActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the same holds for the other three
   * View fields.
   */
  private View rlBackButtonView;

  private View llFollowView;

  private View llShareView;

  private View llJoinView;

  @UiThread
  public ActionInfoActivity_ViewBinding(ActionInfoActivity target) {
    // Uses the window's decor view as the lookup root, so every view in the activity's window can
    // be found, provided the layout is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionInfoActivity_ViewBinding(final ActionInfoActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are done in separate steps here because the same view is needed both
    // as a field and as the holder of a listener; the description string only appears in the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onViewClicked'");
    target.rlBackButton = Utils.castView(view, R.id.rl_back_button, "field 'rlBackButton'", RelativeLayout.class);
    rlBackButtonView = view;
    // The debouncing listener ignores a second click that comes in before the first one has been
    // handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivActImage = Utils.findRequiredViewAsType(source, R.id.iv_actImage, "field 'ivActImage'", ImageView.class);
    target.tvActName = Utils.findRequiredViewAsType(source, R.id.tv_actName, "field 'tvActName'", TextView.class);
    target.tvActOrg = Utils.findRequiredViewAsType(source, R.id.tv_actOrg, "field 'tvActOrg'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publishTime, "field 'tvPublishTime'", TextView.class);
    target.tvActionDetail = Utils.findRequiredViewAsType(source, R.id.tv_action_detail, "field 'tvActionDetail'", TextView.class);
    target.tvActBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_actBeginTime, "field 'tvActBeginTime'", TextView.class);
    target.tvActendTime = Utils.findRequiredViewAsType(source, R.id.tv_actendTime, "field 'tvActendTime'", TextView.class);
    target.tvActSite = Utils.findRequiredViewAsType(source, R.id.tv_actSite, "field 'tvActSite'", TextView.class);
    target.tvRmDesc = Utils.findRequiredViewAsType(source, R.id.tv_rmDesc, "field 'tvRmDesc'", TextView.class);
    target.tvActMoney = Utils.findRequiredViewAsType(source, R.id.tv_actMoney, "field 'tvActMoney'", TextView.class);
    target.imgActQrcode = Utils.findRequiredViewAsType(source, R.id.img_act_qrcode, "field 'imgActQrcode'", ImageView.class);
    target.imgOrgQrcode = Utils.findRequiredViewAsType(source, R.id.img_org_qrcode, "field 'imgOrgQrcode'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join, "field 'llJoin' and method 'onViewClicked'");
    target.llJoin = Utils.castView(view, R.id.ll_join, "field 'llJoin'", LinearLayout.class);
    llJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    target.tvActTime = Utils.findRequiredViewAsType(source, R.id.tv_actTime, "field 'tvActTime'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_Site, "field 'tvSite'", TextView.class);
    target.tvRm = Utils.findRequiredViewAsType(source, R.id.tv_rm, "field 'tvRm'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onViewClicked'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before anything else, so a second call to unbind
    // reaches the exception instead of running twice.
    ActionInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to views of the destroyed layout.
    target.rlBackButton = null;
    target.tvTitle = null;
    target.ivActImage = null;
    target.tvActName = null;
    target.tvActOrg = null;
    target.tvPublishTime = null;
    target.tvActionDetail = null;
    target.tvActBeginTime = null;
    target.tvActendTime = null;
    target.tvActSite = null;
    target.tvRmDesc = null;
    target.tvActMoney = null;
    target.imgActQrcode = null;
    target.imgOrgQrcode = null;
    target.refreshLayout = null;
    target.llShare = null;
    target.llJoin = null;
    target.tvJoin = null;
    target.tvActTime = null;
    target.tvSite = null;
    target.tvRm = null;
    target.tvMoney = null;
    target.llFollow = null;
    target.tvFollow = null;

    // Listeners are removed through the saved views, because the target's matching fields were
    // nulled just above.
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llJoinView.setOnClickListener(null);
    llJoinView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
  }
}
