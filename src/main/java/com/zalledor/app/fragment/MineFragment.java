/*
 * Shows the user's name and head image from UserManager and opens the settings, profile, sent,
 * followed and favourite screens from taps. It also builds a tabbed pager of message pages.
 * showHeader runs in initView and again on every onResume. initData, and any event with what 6,
 * fetch the children through HttpManager. The result is stored in UserManager with a timestamp and
 * fed to the child banner. It is then turned into one course-notice tab per child, followed by
 * fixed tabs for activity notices, messages and system notices.
 */
package com.zalledor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.android.library.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.zalledor.app.R;
import com.zalledor.app.activity.MyFavActivity;
import com.zalledor.app.activity.MyFollowActivity;
import com.zalledor.app.activity.MySentHistoryActivity;
import com.zalledor.app.activity.SetInfoActivity;
import com.zalledor.app.activity.SettingActivity;
import com.zalledor.app.adapter.VPAdapter;
import com.zalledor.app.model.ChildEntity;
import com.zalledor.app.model.ChildModel;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.user.UserManager;
import com.zalledor.app.util.TimeUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.AddChildBannerView;
import com.zalledor.app.view.HeadZoomScrollView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 我
 */
public class MineFragment extends BaseFragment implements HeadZoomScrollView.OnScrollListener {

    @BindView(R.id.toolbar_title)
    Toolbar toolbarTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_setting)
    ImageView mSettingBtn;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;

    @BindView(R.id.rl_my_send)
    RelativeLayout rlMySend;
    @BindView(R.id.rl_my_follow)
    RelativeLayout rlMyFollow;
    @BindView(R.id.rl_my_fav)
    RelativeLayout rlMyFav;

    @BindView(R.id.scroll_view)
    HeadZoomScrollView scrollView;

    @BindView(R.id.iv_head_icon)
    CircleImageView ivHeadIcon;

    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.acb_child_bannner)
    AddChildBannerView acbChildBannner;
    /**
     * Created on the first successful load and reused after that, receiving only the new fragment
     * list.
     */
    private VPAdapter vpAdapter;

    /**
     * Replaced with the list UserManager returns after each load, not filled in place.
     */
    private ArrayList<ChildEntity> arrDatas = new ArrayList<>();
    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;
    /**
     * This list and titleList are cleared and refilled together on every load, so page i always
     * sits at the same index as title i.
     */
    private ArrayList<Fragment> list = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        scrollView.setOnScrollListener(this);
        showHeader();
        // Hidden until the first child load succeeds, so no empty tab strip shows before the pages
        // exist.
        indicator.setVisibility(View.GONE);

    }

    /** The signed-in user's name and head image, shown again when the user comes back from editing them. */
    private void showHeader() {
        // The toolbar title shows the nickname as it is, while the label below falls back to a
        // placeholder when it is null or empty.
        tvTitle.setText(UserManager.getInstance().userData.getNickname());
        String imageUrl = UserManager.getInstance().userData.getHeadImage();
        // A null or empty URL shows the bundled default avatar instead of asking Glide to load
        // nothing.
        if (imageUrl != null && !imageUrl.equals("")) {
            Glide.with(mActivity).load(imageUrl).into(ivHeadIcon);
        } else {
            ivHeadIcon.setImageResource(R.mipmap.ic_avatar_default);
        }
        String nickname = UserManager.getInstance().userData.getNickname();
        Log.e("------------", "nickname=" + nickname);
        if (nickname != null && !nickname.equals("")) {
            tvUserNickname.setText(nickname);
        } else {
            tvUserNickname.setText("暂无");
        }
    }

    @Override
    public void initData() {
        RefreshMyChild();

    }

    @Override
    public void onResume() {
        super.onResume();
        showHeader();
    }

    /**
     * One handler for five views, told apart by id. Each case only starts an activity; the head
     * icon also passes the extra "type" set to "edit".
     */
    @OnClick({R.id.btn_setting, R.id.iv_head_icon, R.id.rl_my_send, R.id.rl_my_follow, R.id.rl_my_fav})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_setting:
                mActivity.startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.iv_head_icon:     //编辑用户信息
                Intent pIntent = new Intent(mActivity, SetInfoActivity.class);
                pIntent.putExtra("type", "edit");
                mActivity.startActivity(pIntent);
                break;
            case R.id.rl_my_send://我的发表
                mActivity.startActivity(new Intent(mActivity, MySentHistoryActivity.class));

                break;
            case R.id.rl_my_follow: //关注
                mActivity.startActivity(new Intent(mActivity, MyFollowActivity.class));
                break;
            case R.id.rl_my_fav: //收藏
                mActivity.startActivity(new Intent(mActivity, MyFavActivity.class));
                break;
        }
    }

    private void RefreshMyChild() {
        HttpManager.getInstance().doMyChild("RefreshMyChild", new HttpCallBack<ChildModel>(mContext) {
            @Override
            public void onSuccess(ChildModel data) {
                // The children and the fetch time are saved in UserManager first and then read
                // back, so the tabs are built from what UserManager holds.
                UserManager.getInstance().setMyChilds(data.getData());
                UserManager.getInstance().setLastChildsUpdate(TimeUtils.getCurTimeLong());
                arrDatas = UserManager.getInstance().getMyChilds();
                acbChildBannner.SetChilds(arrDatas);
                indicator.setVisibility(View.VISIBLE);
                list.clear();
                titleList.clear();
                // Example: two children give five pages in this order: the course notices for
                // child one, the course notices for child two, then the activity, message and
                // system-notice pages, each matching its title at the same index.
                for (int i = 0; i < arrDatas.size(); i++) {
                    titleList.add(arrDatas.get(i).getChildName());
                    list.add(createCourMegFrg(arrDatas.get(i).getChildId()));
                }
                titleList.add("活动通知");
                titleList.add("消息");
                titleList.add("系统通知");
                // The three fixed pages follow in the same order as the three fixed titles just
                // added. The message pages get type 3 and type 1, which MessageFragment reads in
                // initData.
                ActionMsgFragment actMsgFrg = new ActionMsgFragment();
                list.add(actMsgFrg);
                MessageFragment msgFragment = new MessageFragment();
                Bundle msgbundle = new Bundle();
                msgbundle.putInt("type",3);
                msgFragment.setArguments(msgbundle);
                list.add(msgFragment);
                MessageFragment sysMsgFragment = new MessageFragment();
                Bundle sysMsgBundle = new Bundle();
                sysMsgBundle.putInt("type",1);
                sysMsgFragment.setArguments(sysMsgBundle);
                list.add(sysMsgFragment);
                // Titles reach the adapter only when it is created; later loads hand it just the
                // rebuilt fragment list.
                if (vpAdapter == null) {
                    vpAdapter = new VPAdapter(getFragmentManager(), list, titleList);
                } else {
                    vpAdapter.setFragments(getFragmentManager(), list);
                }
                viewPager.setAdapter(vpAdapter);
                // Each rebuild selects the first tab again; the tabs are redrawn for the new pages.
                indicator.setViewPager(viewPager, 0);
                indicator.notifyDataSetChanged();
            }

            // Status 1002 or 1011 logs out through HttpManager; other failures and errors leave
            // the current tabs as they are.
            @Override
            public void onFail(int statusCode, String errorMsg) {
                if (statusCode == 1002 || statusCode == 1011) {//授权失败，重新登录
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(getActivity());
                }
            }
            @Override
            public void onError(Throwable throwable) {

            }
        });

    }
    /**
     * Passes the child id under "childId", the key CourseMegFragment.initData reads.
     */
    private CourseMegFragment createCourMegFrg(String childId) {
        CourseMegFragment fragment = new CourseMegFragment();
        Bundle bundle = new Bundle();
        bundle.putString("childId", childId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Required by the scroll listener registered in initView; scrolling changes nothing here.
     */
    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onEvent(ToUIEvent event) {
        super.onEvent(event);
        // Event what 6 fetches the children again and rebuilds all tabs, the same way initData
        // does.
        switch (event.getWhat()) {
            case 6:

                RefreshMyChild();
                break;
        }
    }
}
