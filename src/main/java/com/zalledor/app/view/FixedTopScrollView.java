/*
 * ScrollView that leaves mostly horizontal drags to its children and reports its scroll offset to
 * an OnScrollListener. Every touch event reports the current offset. After the finger lifts, a
 * Handler polls getScrollY every 5 ms for as long as the offset keeps changing, so fling movement
 * is reported until the view settles.
 */
package com.zalledor.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class FixedTopScrollView extends ScrollView {

    private OnScrollListener onScrollListener;
    private float lastScrollY;
    private float lastTouchX = 0;
    private float lastTouchY;


    /**
     * Polls the offset: it re-posts itself while the offset differs from the previous poll and
     * stops once two reads match; it reports on every poll, including the last one.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int scrollY = FixedTopScrollView.this.getScrollY();
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }

        }

    };


    public FixedTopScrollView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public FixedTopScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FixedTopScrollView(Context context) {
        super(context,null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(x - lastTouchX);
                float deltaY = Math.abs(y - lastTouchY);
                // Example: a move of 30 px across and 10 px down returns false, so the child keeps
                // the gesture.
                if (deltaX > deltaY){
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(lastScrollY = this.getScrollY());
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Starts polling 20 ms after release so that fling movement after the lift is also
                // reported.
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
                break;
        }
        return super.onTouchEvent(ev);
    }


    public interface OnScrollListener {
        void onScroll(float scrollY);
    }

}
