/*
 * Binds the fragment's list view from the inflated layout when constructed and clears it on
 * unbind. The target is nulled first, so a second unbind throws instead of running again.
 */
package com.zalledor.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalledor.app.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CourseMegFragment_ViewBinding implements Unbinder {
  private CourseMegFragment target;

  @UiThread
  public CourseMegFragment_ViewBinding(CourseMegFragment target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_view of this type, naming the field in the message.
    target.mNoticeListView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mNoticeListView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseMegFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeListView = null;
  }
}
