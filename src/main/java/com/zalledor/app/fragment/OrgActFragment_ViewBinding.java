/*
 * Fills the fragment's list and loading-view fields from an inflated layout and empties them again
 * on unbind. The constructor is meant for the UI thread, once the layout exists.
 */
package com.zalledor.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.zalledor.app.view.LoadingFrameView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OrgActFragment_ViewBinding implements Unbinder {
  private OrgActFragment target;

  @UiThread
  public OrgActFragment_ViewBinding(OrgActFragment target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing or holds another view type.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgActFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding unbinds only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.loadView = null;
  }
}
