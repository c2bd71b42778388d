/*
 * Stand-in for Indicator (com.shizhefei ViewPagerIndicator 1.1.x): a tab strip that an IndicatorViewPager
 * ties to a ViewPager, telling an OnTransitionListener how far each tab is selected.
 */
package com.shizhefei.view.indicator;

import android.support.v4.view.ViewPager;
import android.view.View;

public interface Indicator {
    /** Builds one tab per page from the adapter; a tapped tab shows its page and the tabs follow the pager. */
    void bind(IndicatorViewPager.IndicatorViewPagerAdapter adapter, ViewPager viewPager);

    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }
}
