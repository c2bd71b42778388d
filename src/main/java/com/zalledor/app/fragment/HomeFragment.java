/*
 * Shows either an add-child prompt or a swipeable pager with one ChildFragment per child id. The
 * comma-separated child ids are read from UserManager's user data in initData, on each
 * pull-to-refresh, and when an event with what 6 arrives. Each time, switchChildLayout rebuilds
 * the page list, creates or reuses the adapter, and records the shown child as the current one in
 * UserManager. Paging to another child runs that child's initData and updates the current child
 * id.
 */
package com.zalledor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.library.view.CircleImageView;
import com.zalledor.app.R;
import com.zalledor.app.activity.AddChildActivity;
import com.zalledor.app.adapter.ChildFragmentAdapter;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.user.UserManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.toolbar_title)
    FrameLayout toolbarTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.indicator)
    CirclePageIndicator mIndicator;

    @BindView(R.id.btn_add_child)
    Button btnAddChild;
    @BindView(R.id.rl_no_child)
    RelativeLayout rlNoChild;
    @BindView(R.id.rl_exist_child)
    RelativeLayout rlExistChild;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private ChildFragmentAdapter fragmentAdapter;
    /**
     * Rebuilt from scratch on every switchChildLayout call. The page listener looks it up by pager
     * position, so it must stay in the same order as the adapter's pages.
     */
    private ArrayList<ChildFragment> fragmentList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        tvTitle.setText("主页");

        // Only starts the add-child activity; nothing here waits for a result from it.
        btnAddChild.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AddChildActivity.class);
            startActivity(intent);
        });

    }

    @Override
    public void initData() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        // Pull-to-refresh reads the ids again instead of reusing the ones loaded earlier, so
        // children added since initData appear.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            String childIds = UserManager.getInstance().userData.getChildIds();
            switchChildLayout(!TextUtils.isEmpty(childIds), childIds);
        });

        String childIds = UserManager.getInstance().userData.getChildIds();
        switchChildLayout(!TextUtils.isEmpty(childIds), childIds);
    }

    /**
     * Example: childIds "12,34" makes two pages, shows the dot indicator and sets 12 as the
     * current child, while "12" alone makes one page and hides the indicator. A null or empty
     * string only swaps to the add-child layout, and the earlier pages stay in fragmentList.
     */
    private void switchChildLayout(boolean isExist, String childIds) {
        rlExistChild.setVisibility(isExist ? View.VISIBLE : View.GONE);
        rlNoChild.setVisibility(isExist ? View.GONE : View.VISIBLE);
        if (isExist) {
            fragmentList.clear();
            String[] childArr = childIds.split(",");
            for (int i = 0; i < childArr.length; i++) {
                fragmentList.add(createFragments(childArr[i]));
            }
            if (childArr.length <= 1) {
                mIndicator.setVisibility(View.GONE);
            } else {
                mIndicator.setVisibility(View.VISIBLE);
            }
            // The listener is attached after the adapter, so the first child is recorded as
            // current here by hand; onPageSelected only covers later page changes.
            ChildFragment pFragment = fragmentList.get(0);
            UserManager.getInstance().setCurChildId(pFragment.getChildId() + "");
            // The adapter is created once, and on later calls it is given the rebuilt list.
            if (fragmentAdapter == null) {
                fragmentAdapter = new ChildFragmentAdapter(mActivity.getSupportFragmentManager(), fragmentList);
            } else {
                fragmentAdapter.setFragments(mActivity.getSupportFragmentManager(), fragmentList);
            }
            viewPager.setAdapter(fragmentAdapter);
            mIndicator.setViewPager(viewPager);
            // This method runs on every refresh and each run adds a listener, so the old ones are
            // removed first to keep them from piling up.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Loads the newly shown child's data when its page is selected and makes that
                    // child the current one in UserManager.
                    ChildFragment pFragment = fragmentList.get(position);
                    pFragment.initData();
                    UserManager.getInstance().setCurChildId(pFragment.getChildId());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
        // Both loading states are finished whichever layout was chosen, so the refresh spinner
        // stops in the no-child case too.
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    /**
     * Each page receives its child id through its arguments under the key "childId".
     */
    private ChildFragment createFragments(String childId) {
        ChildFragment fragment = new ChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("childId", childId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onEvent(ToUIEvent event) {
        super.onEvent(event);
        // Only what 6 is handled; it reloads the children the same way initData does.
        switch (event.getWhat()) {
            case 6:
                initData();
                break;
        }
    }
}
