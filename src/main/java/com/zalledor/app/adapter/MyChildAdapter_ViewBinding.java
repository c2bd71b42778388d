/*
 * Finds a child row's name text and select icon under the given source view and stores them in the
 * adapter's tvName and ivSelect, into which convert writes the name and the chosen state. unbind
 * sets both to null and may run once; a second call throws IllegalStateException.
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

public class MyChildAdapter_ViewBinding implements Unbinder {
  private MyChildAdapter target;

  @UiThread
  public MyChildAdapter_ViewBinding(MyChildAdapter target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChildAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivSelect = null;
  }
}
