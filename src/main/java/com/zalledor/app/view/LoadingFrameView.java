package com.zalledor.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a list while it loads: a spinner, a "no data" text or an error text that retries on a
 * tap. Showing the content hides the cover, so the list beneath shows.
 */
public class LoadingFrameView extends FrameLayout {
    private ProgressBar mProgressView;
    private TextView mMessageView;
    private final Runnable mShowContainer = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public LoadingFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        mProgressView = new ProgressBar(context);
        addView(mProgressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.GRAY);
        addView(mMessageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setProgressShown(boolean shown) {
        showState(shown, true, null, null);
    }

    public void setNoShown(boolean shown) {
        showState(shown, false, "暂无数据", null);
    }

    public void setErrorShown(boolean shown, OnClickListener retry) {
        showState(shown, false, "加载失败，点击重试", retry);
    }

    /**
     * Shows the content after a short pause when delay is true, at once otherwise.
     */
    public void delayShowContainer(boolean delay) {
        removeCallbacks(mShowContainer);
        if (delay) {
            postDelayed(mShowContainer, 300);
        } else {
            mShowContainer.run();
        }
    }

    private void showState(boolean shown, boolean progress, String message, OnClickListener retry) {
        removeCallbacks(mShowContainer);
        if (!shown) {
            setVisibility(View.GONE);
            return;
        }
        mProgressView.setVisibility(progress ? View.VISIBLE : View.GONE);
        mMessageView.setVisibility(progress ? View.GONE : View.VISIBLE);
        mMessageView.setText(message);
        setOnClickListener(retry);
        // Only a cover with a retry takes touches; otherwise they reach the list beneath (its pull).
        setClickable(retry != null);
        setVisibility(View.VISIBLE);
    }
}
