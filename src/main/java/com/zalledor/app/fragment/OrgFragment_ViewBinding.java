/*
 * Attaches an OrgFragment's recycler list and loading frame to the matching views inside a root
 * view, and detaches them on unbind; each lookup fails at once if its id is missing or the view
 * has another type.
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

public class OrgFragment_ViewBinding implements Unbinder {
  private OrgFragment target;

  @UiThread
  public OrgFragment_ViewBinding(OrgFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadingFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgFragment target = this.target;
    // The target is cleared on the first unbind, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadView = null;
  }
}
