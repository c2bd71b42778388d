/*
 * Binds ChildDetailActivity's toolbar, scroll view, avatar, title, sex, age-nickname and code
 * views, the rl_wait layout and two ExpandListView lists, and routes taps from seven views to
 * onViewClicked(View). Avatar, edit, delete and submit are kept both as activity fields and here;
 * the two share buttons and the back area exist only here. Views are looked up under one root in
 * declaration order, and the first missing or mistyped id throws, leaving the fields bound before
 * it already set. unbind() clears the thirteen fields and seven listeners, once.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.android.library.view.CircleImageView;
import com.zalledor.app.view.ExpandListView;
import com.zalledor.app.view.MyScrollView;

public class ChildDetailActivity_ViewBinding implements Unbinder {
  private ChildDetailActivity target;

  /**
   * These seven fields keep each click source so unbind() can remove its listener after the
   * activity fields are cleared.
   */
  private View ivAvatarView;

  private View ivEditView;

  private View ivDeleteView;

  private View btnSubmitView;

  private View btnShareQrCodeView;

  private View btnShareInviteCodeView;

  private View rlBackButtonView;

  @UiThread
  public ChildDetailActivity_ViewBinding(ChildDetailActivity target) {
    // The root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildDetailActivity_ViewBinding(final ChildDetailActivity target, View source) {
    this.target = target;

    View view;
    // toolbar is the support-library Toolbar; a platform Toolbar under this id fails the cast
    // check.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // scrollView must be the app's MyScrollView or a subclass, not a plain ScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    // The avatar is both tappable and a field, so it is found once as a View, passed to castView
    // for the CircleImageView check, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    ivAvatarView = view;
    // Every listener here passes the tapped view to the same handler, which must branch on its id.
    // The shared debounce lets only one tap through until clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAgeNickname = Utils.findRequiredViewAsType(source, R.id.tv_age_nickname, "field 'tvAgeNickname'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.rlWait = Utils.findRequiredViewAsType(source, R.id.rl_wait, "field 'rlWait'", RelativeLayout.class);
    // Both lists use the app's ExpandListView; an ordinary ListView under either id fails the
    // check.
    target.lvWait = Utils.findRequiredViewAsType(source, R.id.lv_wait, "field 'lvWait'", ExpandListView.class);
    target.lvRelative = Utils.findRequiredViewAsType(source, R.id.lv_relative, "field 'lvRelative'", ExpandListView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share buttons have no activity fields; they are only wired to the handler.
    view = Utils.findRequiredView(source, R.id.btn_share_qr_code, "method 'onViewClicked'");
    btnShareQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_invite_code, "method 'onViewClicked'");
    btnShareInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    ChildDetailActivity target = this.target;
    // A repeat call throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen activity fields are cleared so the activity no longer points at its views.
    target.toolbar = null;
    target.scrollView = null;
    target.ivAvatar = null;
    target.tvTitle = null;
    target.ivSex = null;
    target.tvAgeNickname = null;
    target.ivCode = null;
    target.rlWait = null;
    target.lvWait = null;
    target.lvRelative = null;
    target.ivEdit = null;
    target.ivDelete = null;
    target.btnSubmit = null;

    // Listeners are removed through the stored views. Each listener captured the activity, so this
    // breaks that reference from views that may outlive it.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnShareQrCodeView.setOnClickListener(null);
    btnShareQrCodeView = null;
    btnShareInviteCodeView.setOnClickListener(null);
    btnShareInviteCodeView = null;
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
  }
}
