/*
 * Binds MessageFragment's XRecyclerView and LoadingFrameView from the inflated layout on the main
 * thread. The constructor throws IllegalStateException if either view is missing or of another
 * class. unbind() nulls both fields and throws if it is called a second time.
 */
package com.zalledor.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalledor.app.view.LoadingFrameView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.loadView = null;
  }
}
