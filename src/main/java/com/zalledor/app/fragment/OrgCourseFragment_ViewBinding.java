/*
 * Fills the fragment's one recycler-list field from an inflated layout, and sets it back to null
 * on unbind. After unbind, the binding no longer holds the fragment.
 */
package com.zalledor.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OrgCourseFragment_ViewBinding implements Unbinder {
  private OrgCourseFragment target;

  @UiThread
  public OrgCourseFragment_ViewBinding(OrgCourseFragment target, View source) {
    this.target = target;

    // The quoted field name goes into the exception thrown when the id is missing or has another
    // view type.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
