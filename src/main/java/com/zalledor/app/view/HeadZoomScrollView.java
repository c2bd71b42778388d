/*
 * Extends ScrollView only to pass every scroll-position change to one optional listener, after the
 * base class has handled it.
 */
package com.zalledor.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The "Mine" page's ScrollView; it reports each scroll to a listener.
 */
public class HeadZoomScrollView extends ScrollView {
    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    private OnScrollListener mOnScrollListener;

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        // One listener at a time: a new one replaces the old, and null stops the reports.
        mOnScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The arguments are the new and old horizontal and vertical scroll offsets in pixels.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(l, t, oldl, oldt);
        }
    }
}
