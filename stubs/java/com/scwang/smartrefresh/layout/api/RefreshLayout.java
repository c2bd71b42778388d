/*
 * Stand-in for RefreshLayout (com.scwang.smartrefresh 1.0.x): the type SmartRefreshLayout hands to its
 * OnRefreshListener.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
