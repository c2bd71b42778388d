/*
 * Stand-in for OnRefreshListener (com.scwang.smartrefresh 1.0.x): called when a pull-down starts a refresh.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
