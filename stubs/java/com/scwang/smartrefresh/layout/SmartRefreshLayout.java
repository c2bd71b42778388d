/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh 1.0.x), written from the app's calls: the support
 * SwipeRefreshLayout, whose material spinner is the MaterialHeader. A pull-down on the content (or
 * autoRefresh()) calls OnRefreshListener.onRefresh(this); finishRefresh() hides the spinner.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    // Named in full: inside this class OnRefreshListener is SwipeRefreshLayout's own.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The material spinner of SwipeRefreshLayout is the header, so nothing needs to be added. */
    public SmartRefreshLayout setRefreshHeader(MaterialHeader header) {
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(final com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    /** Shows the spinner and calls the listener, as a pull-down does. */
    public boolean autoRefresh() {
        if (mRefreshListener == null || isRefreshing()) {
            return false;
        }
        setRefreshing(true);
        mRefreshListener.onRefresh(this);
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    /** Loading more is never switched on here, so there is nothing to finish. */
    public SmartRefreshLayout finishLoadmore() {
        return this;
    }
}
