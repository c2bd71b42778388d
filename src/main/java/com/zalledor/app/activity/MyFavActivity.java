/*
 * Shows the user's favourites in three swipeable tabs (growth records, interest circle,
 * activities), using a ScrollIndicatorView tab strip bound to a ViewPager through
 * IndicatorViewPager. initView computes one tab width as a third of the stored screen width.
 * initData then builds the titles, the slide bar, the colour and size transition, and the adapter,
 * in that order. MyAdapter inflates each tab label and creates a distinct page view class for each
 * position, and all three pages stay alive offscreen.
 */
package com.zalledor.app.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.DensityUtil;
import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.model.MomentMessageEntity;
import com.zalledor.app.view.MyFavActivityView;
import com.zalledor.app.view.MyFavGrowthHistoryView;
import com.zalledor.app.view.MyFavMommentView;
import com.zalledor.app.view.OnTransitionTextListener;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import java.util.ArrayList;

public class MyFavActivity extends BaseActivity{



    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.moretab_indicator)
    ScrollIndicatorView mScrollIndicatorView;
    @BindView(R.id.moretab_viewPager)
    ViewPager mViewPager;
    ArrayList<MomentMessageEntity> mArrDatas;
    private IndicatorViewPager indicatorViewPager;

    //三个button的宽度
    int mButtonWidth;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fav;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的收藏");
        mArrDatas = new ArrayList<>();
        // Fallback used when no "screenWidth" preference is stored. The stored value must parse as
        // an integer, or parseInt throws NumberFormatException.
        int fWidth = DensityUtil.dip2px(this, 360);
        String strScreenWidth = "" + U.getPreferences("screenWidth", "" + fWidth);
        // Integer division drops any remainder. For example, 1080 gives 360 px per tab, and 1000
        // gives 333.
        mButtonWidth = Integer.parseInt(strScreenWidth) / 3;
    }

    @Override
    public void initData() {
        //ScrollIndicatorView指示器设置
        tabTitles = new String[]{"成长记录", "兴趣圈", "活动"};

        // The green slide bar is set to half a tab wide, e.g. 180 px when tabs are 360 px.
        ColorBar pColorBar = new ColorBar(this, 0xffa3d65c, 4);
        pColorBar.setWidth(mButtonWidth/2);
        mScrollIndicatorView.setScrollBar(pColorBar);
        float unSelectSize = 14;
        // Selected labels grow to 14 × 1.3 = 18.2 while unselected ones stay at 14.
        float selectSize = unSelectSize * 1.3f;
        mScrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.greenLight), Color.GRAY).setSize(selectSize, unSelectSize));
        indicatorViewPager = new IndicatorViewPager(mScrollIndicatorView, mViewPager);

        indicatorViewPager.setAdapter(new MyAdapter());

        // A limit equal to the tab count (3) keeps every page attached, so switching tabs never
        // recreates a page view.
        mViewPager.setOffscreenPageLimit(tabTitles.length);
        indicatorViewPager.setPageOffscreenLimit(tabTitles.length);
    }

    @OnClick({R.id.rl_back_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
        }

    }
    /**
     * Assigned in initData before the adapter is attached. The adapter reads it for both the count
     * and the labels.
     */
    public String[] tabTitles;

    private class MyAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public View getViewForTab(int position, View view, ViewGroup container) {
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView)(view.findViewById(R.id.tv_title1));
            textView.setText(tabTitles[position]);
            textView.setTag("tv_title");
            // Each label is one dp narrower than a third of the screen, e.g. 360 px minus 3 px at
            // a density of 3.
            textView.setWidth(mButtonWidth-(DensityUtil.dip2px(MyFavActivity.this,1)));

            TextView line = (TextView)(view.findViewById(R.id.tv_line));
            // The divider is hidden after the last tab (position 2) and shown after the others.
            if (position==2){
                line.setVisibility(View.INVISIBLE);}
            else{
                line.setVisibility(View.VISIBLE);
            }
            return view;
        }

        @Override
        public View getViewForPage(int position, View view, ViewGroup container) {
            // A recycled view is kept only if it is already the class this position needs.
            // Otherwise a new page of the right class is built, so a page never shows another
            // tab's view.
            if (position == 0) {
                if (view == null) {
                    view = new MyFavGrowthHistoryView(MyFavActivity.this);
                } else {
                    if (!(view instanceof MyFavGrowthHistoryView)) {
                        view = new MyFavGrowthHistoryView(MyFavActivity.this);
                    }
                }
            }
            if (position == 1) {
                if (view == null) {
                    view = new MyFavMommentView(MyFavActivity.this);
                } else {
                    if (!(view instanceof MyFavMommentView)) {
                        view = new MyFavMommentView(MyFavActivity.this);
                    }
                }
            }
            if (position == 2) {
                if (view == null) {
                    view = new MyFavActivityView(MyFavActivity.this);
                } else {
                    if (!(view instanceof MyFavActivityView)) {
                        view = new MyFavActivityView(MyFavActivity.this);
                    }
                }
            }

            Log.e("-----------", "((MyFavGrowthHistoryView)convertView).setType(position+1);=" + (position + 1));
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_UNCHANGED tells the pager its pages never move, so a data-set
            // change does not tear them down.
            return PagerAdapter.POSITION_UNCHANGED;
        }

        /**
         * Measures the label's drawn text bounds and adds the left bearing to get the painted
         * width. It returns 0 for a null view.
         */
        private int getTextWidth(TextView textView) {

            if (textView == null) {
                return 0;
            }

            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);

            return bounds.width() + bounds.left;
        }

    }
}
