/*
 * Stand-in for ScrollIndicatorView (com.shizhefei ViewPagerIndicator 1.1.x), written from the app's calls: a
 * horizontally scrolling row of tabs; a tapped tab shows its page, the ColorBar slides under the selected
 * tab as the pager scrolls, and the OnTransitionListener hears each tab's selection (0..1).
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout mTabs;
    private ColorBar mScrollBar;
    private OnTransitionListener mTransitionListener;
    private int mPosition;
    private float mOffset;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(ColorBar scrollBar) {
        mScrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionListener listener) {
        mTransitionListener = listener;
        updateTabs();
    }

    @Override
    public void bind(IndicatorViewPager.IndicatorViewPagerAdapter adapter, final ViewPager viewPager) {
        mTabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getViewForTab(i, null, mTabs);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            mTabs.addView(tab);
        }
        mPosition = viewPager.getCurrentItem();
        mOffset = 0;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mPosition = position;
                mOffset = positionOffset;
                updateTabs();
            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                mOffset = 0;
                updateTabs();
                View tab = mTabs.getChildAt(position);
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            View tab = mTabs.getChildAt(i);
            float percent = Math.max(0, 1 - Math.abs(i - (mPosition + mOffset)));
            tab.setSelected(percent > 0.5f);
            if (mTransitionListener != null) {
                mTransitionListener.onTransition(tab, i, percent);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabs.getChildAt(mPosition);
        if (mScrollBar == null || tab == null) {
            return;
        }
        float centerX = tab.getLeft() + tab.getWidth() / 2f;
        View next = mTabs.getChildAt(mPosition + 1);
        if (next != null) {
            centerX += (next.getLeft() + next.getWidth() / 2f - centerX) * mOffset;
        }
        // The bar always rests on the bottom edge here. The library's ColorBar can also be given a
        // gravity that places it at the top or centre.
        mScrollBar.draw(canvas, centerX, getHeight(), tab.getWidth());
    }
}
