/*
 * Binds ChildProfileActivity's avatar, labels, text fields and add-child button to its layout
 * through Butter Knife, and sends clicks from six views to the activity's single
 * onViewClicked(View). The constructor finds each view by id under a root, assigns the activity's
 * fields and installs one debouncing listener per clickable view. It keeps a private reference to
 * each clickable view. unbind clears the activity fields, removes every listener and drops those
 * references. Four of the clickable rows (back, sex, birthday, relation) have no activity field
 * and are reachable only through this class's references.
 */
package com.zalledor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.android.library.view.CircleImageView;

public class ChildProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses that null state to reject a
   * repeat call.
   */
  private ChildProfileActivity target;

  /**
   * Each of the six *View fields pairs with one listener set in the constructor, so unbind can
   * detach it later.
   */
  private View ivAvatarView;

  private View btnAddChildView;

  private View rlBackButtonView;

  private View rlSexView;

  private View rlBirthdayView;

  private View rlRelationView;

  @UiThread
  public ChildProfileActivity_ViewBinding(ChildProfileActivity target) {
    // Uses the decor view as the search root, so the activity must have set its content view
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildProfileActivity_ViewBinding(final ChildProfileActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and used twice: cast to CircleImageView for the field, and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    ivAvatarView = view;
    // The anonymous listener holds the final target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call and throws if either
    // fails.
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_child, "field 'btnAddChild' and method 'onViewClicked'");
    target.btnAddChild = Utils.castView(view, R.id.btn_add_child, "field 'btnAddChild'", Button.class);
    btnAddChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The three EditText fields are only looked up; no listener is attached to them here.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.etEnglish = Utils.findRequiredViewAsType(source, R.id.et_english, "field 'etEnglish'", EditText.class);
    // The back, sex, birthday and relation rows are bound for clicks only, so the activity has no
    // field for them.
    view = Utils.findRequiredView(source, R.id.rl_back_button, "method 'onViewClicked'");
    rlBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onViewClicked'");
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_relation, "method 'onViewClicked'");
    rlRelationView = view;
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
    ChildProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so once unbind has started, a later call throws even if this one stops
    // partway.
    this.target = null;

    // After this the activity holds no references to views of the released layout.
    target.ivAvatar = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvRelation = null;
    target.btnAddChild = null;
    target.tvTitle = null;
    target.etName = null;
    target.etNickname = null;
    target.etEnglish = null;

    // Removing each listener drops the view's hold on the activity, and nulling the reference
    // drops this object's hold on the view.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    btnAddChildView.setOnClickListener(null);
    btnAddChildView = null;
    rlBackButtonView.setOnClickListener(null);
    rlBackButtonView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlRelationView.setOnClickListener(null);
    rlRelationView = null;
  }
}
