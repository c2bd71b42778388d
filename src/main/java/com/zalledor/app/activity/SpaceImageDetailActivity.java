/*
 * Full-screen image browser that gets an "images" list and a start "position" from the intent. It
 * shows the images in a RecyclerView through BigImagePagerAdapter, with a PagerSnapHelper so each
 * swipe settles on one image. A PageControlView indicator is kept in step by adding every
 * horizontal scroll delta to mCurX and dividing by a screen width read from preferences. The back
 * button closes the screen with a fade animation. StartSnapHelper is a LinearSnapHelper variant
 * that lines items up with the list's start edge instead of its center.
 */
package com.zalledor.app.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.adapter.BigImagePagerAdapter;
import com.zalledor.app.view.PageControlView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;

/**
 * 描述：图片浏览
 */

public class SpaceImageDetailActivity extends BaseActivity {
    @BindView(R.id.rv_big_image)
    RecyclerView mBigImageRecyclerView;
    @BindView(R.id.page_control)
    PageControlView mPageControl;

    ArrayList<String> mDatas;
    private BigImagePagerAdapter mAdapter;
    int mPosition;
    /**
     * Created when the activity is constructed; initXRecyclerView switches it to horizontal before
     * attaching it.
     */
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_space_image_detail;
    }

    @Override
    public void initView() {
        // Precondition: the caller must put "images" as an ArrayList<String>, because the loop and
        // page count below read it directly.
        mDatas = (ArrayList<String>) getIntent().getSerializableExtra("images");
        // Defaults to the first image when no position is given.
        mPosition = getIntent().getIntExtra("position", 0);
        for (int i = 0; i < mDatas.size(); i++) {
            Log.e("------------", "mDatas=" + mDatas.get(i));
        }
        initRecyclerView(mBigImageRecyclerView, false);
        mAdapter = new BigImagePagerAdapter(mDatas, R.layout.item_big_image, this);
        mBigImageRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        //初始化分页控件
        mPageControl.setPages(mDatas.size());
        // Starts the indicator on the opened image before any scroll has happened.
        mPageControl.setCurPage(mPosition);

        Log.e("------------", "mDatas=" + mPosition);

        // Makes a fling stop on exactly one item, so the scroll offset moves in whole multiples of
        // the item width.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mBigImageRecyclerView);
        // "screenWidth" is stored as a number in preferences, with the display's width as default;
        // 0 would make the division below fail.
        int iWidth = Integer.parseInt(U.getPreferences("screenWidth", "" + getResources().getDisplayMetrics().widthPixels) + "");

        // scrollToPosition jumps without firing scroll deltas, so mCurX is seeded by hand with the
        // matching pixel offset.
        mBigImageRecyclerView.scrollToPosition(mPosition);
        // Example: position 2 and width 1080 give mCurX = 2160, which is page 2.
        mCurX = mPosition * iWidth;

        mBigImageRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds up the signed dx values to track the absolute horizontal offset. Example:
                // from 2160, a drag of +540 gives 2700, and 2700 / 1080 = 2 still; only at 3240
                // does the page become 3, because integer division truncates.
                mCurX += dx;
                int iPage = mCurX / iWidth;
                Log.e("------------", "onScrolled=" + (recyclerView.getScrollX() + dx));
                mPageControl.setCurPage(iPage);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Accumulated horizontal scroll offset in pixels; its initializer runs at construction, and
     * initView then overwrites it with the start offset.
     */
    int mCurX = 0;

    /**
     * Points the XRecyclerView at the shared horizontal layoutManager, sets its refresh and
     * load-more indicator styles and the arrow image, and turns off load-more.
     */
    @Override
    public void initXRecyclerView(XRecyclerView xRecyclerView) {
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        xRecyclerView.setLayoutManager(layoutManager);
        // 设置下拉刷新箭头 颜色
        xRecyclerView.setRefreshProgressStyle(22);
        //设置上拉加载时的箭头样式 颜色
        xRecyclerView.setLoadingMoreProgressStyle(25);
        //设置下拉刷新箭头
        xRecyclerView.setArrowImageView(R.mipmap.ic_recycler_view_arrow);
        xRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void setStatusBar(boolean light) {
        // Ignores the light flag and always uses a transparent status bar with light text over the
        // images.
        Sofia.with(this).statusBarBackground(Color.TRANSPARENT).statusBarLightFont();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                finish();
                // Called right after finish, so the fade pair replaces the default exit
                // transition.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                break;

        }
    }

    public class StartSnapHelper extends LinearSnapHelper {
        private OrientationHelper mVerticalHelper;
        private OrientationHelper mHorizontalHelper;

        @Override
        @Nullable
        public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
            // out[0] is the horizontal snap distance and out[1] the vertical one; any axis the
            // layout manager cannot scroll gets 0.
            int[] out = new int[2];
            if (layoutManager.canScrollHorizontally()) {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
            } else {
                out[0] = 0;
            }
            if (layoutManager.canScrollVertically()) {
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
            } else {
                out[1] = 0;
            }
            return out;
        }

        /**
         * 计算目标view的顶部与当前RecyclerView的顶部距离
         */
        private int distanceToStart(View targetView, OrientationHelper helper) {
            // Example: an item whose decorated start is at 120 in a list with 20 start padding
            // needs a 100 px scroll to align.
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }

        @Override
        @Nullable
        public View findSnapView(RecyclerView.LayoutManager layoutManager) {
            // LinearLayoutManager uses start-edge logic; any other layout manager falls back to
            // LinearSnapHelper's center snapping.
            View snapView = null;
            // 初始化滑动助手
            if (layoutManager instanceof LinearLayoutManager) {
                if (layoutManager.canScrollHorizontally()) {
                    snapView = findStartView(layoutManager, getHorizontalHelper(layoutManager));
                } else {
                    snapView = findStartView(layoutManager, getVerticalHelper(layoutManager));
                }
            } else {
                return super.findSnapView(layoutManager);
            }
            return snapView;
        }

        private View findStartView(RecyclerView.LayoutManager layoutManager,
                                   OrientationHelper helper) {
            View view = null;
            if (layoutManager instanceof LinearLayoutManager) {
                int firstChild = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                boolean isLastItem = ((LinearLayoutManager) layoutManager)
                        .findLastCompletelyVisibleItemPosition()
                        == layoutManager.getItemCount() - 1;
                // Returning null means no snap. This happens when nothing is visible or the last
                // item is already fully shown, so the list is not pulled back from its end.
                if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                    return view;
                }
                View child = layoutManager.findViewByPosition(firstChild);
                // 第一个可见项露出不足一半时，吸附到下一项
                if (helper.getDecoratedEnd(child) < helper.getDecoratedMeasurement(child) / 2
                        || helper.getDecoratedEnd(child) <= 0) {
                    if (((LinearLayoutManager) layoutManager)
                            .findLastCompletelyVisibleItemPosition()
                            == layoutManager.getItemCount() - 1) {
                        view = null;
                    } else {
                        view = layoutManager.findViewByPosition(firstChild + 1);
                    }
                } else {
                    view = child;
                }
            } else {
                view = super.findSnapView(layoutManager);
            }
            return view;
        }

        /**
         * 水平滑动助手
         */
        @NonNull
        private OrientationHelper getHorizontalHelper(
                @NonNull RecyclerView.LayoutManager layoutManager) {
            // Created once for the first layout manager passed in and then reused.
            if (mHorizontalHelper == null) {
                mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            return mHorizontalHelper;
        }

        /**
         * 垂直滑动助手
         */
        private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
            if (mVerticalHelper == null) {
                mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            return mVerticalHelper;
        }
    }

}
