/*
 * Shows one organization's home page: a header with logo, name, tag, address and image banner, a
 * tab bar, and three paged fragments for introduction, courses and activities. The "orgId" extra
 * drives every request. getOrgInfo fills the header through setData, which also stores the entity,
 * phone and follow state that the click handlers read later, so share, trial and feedback depend
 * on a finished load. Every tab change, whether from a button or a swipe, goes through switchTab,
 * which starts that tab's load and moves the pager. Scrolling past the header moves the tab bar
 * into a fixed container so it stays visible.
 */
package com.zalledor.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.android.library.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.zalledor.app.R;
import com.zalledor.app.adapter.VPAdapter;
import com.zalledor.app.fragment.OrgActFragment;
import com.zalledor.app.fragment.OrgCourseFragment;
import com.zalledor.app.fragment.OrgIntroFragment;
import com.zalledor.app.model.OrgEntity;
import com.zalledor.app.model.OrgModel;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.StrUtil;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.util.permissions.PermissionCallBackM;
import com.zalledor.app.view.CustomViewPager;
import com.zalledor.app.view.FixedTopScrollView;
import com.zalledor.app.view.RecoDialog;
import com.zalledor.app.view.SharePopupWindow;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the scroll view's listener in initView, so onScroll receives each scroll
 * offset.
 */
public class OrgDetailActivity extends BaseActivity implements FixedTopScrollView.OnScrollListener {

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.img_follow)
    ImageView img_follow;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_org_status)
    TextView tvOrgStatus;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_intro)
    Button btnIntro;
    @BindView(R.id.btn_course)
    Button btnCourse;
    @BindView(R.id.btn_activity)
    Button btnActivity;
    @BindView(R.id.btn_call)
    ImageView btnCall;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The tab bar sits in rlScrollTop while the header is still visible and in rlFixedTop once the
     * header has been scrolled past; onScroll moves it between the two.
     */
    @BindView(R.id.rl_scroll_top)
    RelativeLayout rlScrollTop;
    @BindView(R.id.rl_fixed_top)
    RelativeLayout rlFixedTop;
    @BindView(R.id.scroll_view)
    FixedTopScrollView scrollView;
    @BindView(R.id.rl_tab_bar)
    RelativeLayout rlTabBar;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Shown or hidden together with the follow, share, trial and feedback entries according to the
     * join state in setData.
     */
    @BindView(R.id.ll_PupoBom)
    LinearLayout llPupoBom;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    SharePopupWindow mSharePopupWindow;

    private VPAdapter vpAdapter;
    /**
     * Read from the "orgId" extra and sent with the info, follow and feedback requests.
     */
    private String OrgId;
    /**
     * Null until the first info response arrives; the share, trial and feedback clicks read it.
     */
    private OrgEntity orgEntity;
    /**
     * Copied from the entity in setData; the call button does nothing while it is empty.
     */
    private String orgPhone;
    /**
     * Raw "status" extra; only the value "0" makes the status label visible.
     */
    private String orgStatus;
    //是否关注
    private int isStar;
    /**
     * 刷新
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.ll_trial)
    LinearLayout llTrial;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_detail;
    }

    @Override
    public void initView() {
        // Scroll offsets arrive in onScroll, which pins or unpins the tab bar.
        scrollView.setOnScrollListener(this);
        tvTitle.setText("机构主页");
        // ARGB 208, 0, 255, 0 gives a mostly opaque green behind the status label.
        tvOrgStatus.setBackgroundColor(Color.argb(208, 0, 255, 0));
        //设置ViewPager初始信息
        ArrayList<Fragment> list = new ArrayList<Fragment>();
        OrgIntroFragment introFragment = new OrgIntroFragment();
        OrgCourseFragment courseFragment = new OrgCourseFragment();
        OrgActFragment actFragment = new OrgActFragment();
        list.add(introFragment);
        list.add(courseFragment);
        list.add(actFragment);
        // Page order here fixes the indices switchTab uses: 0 is introduction, 1 is courses, 2 is
        // activities.
        vpAdapter = new VPAdapter(getSupportFragmentManager(), list, null);
        viewPager.setAdapter(vpAdapter);
        /**
         * 添加滑动监听，用以滑动切换对应导航的状态
         */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sends swipes through switchTab, so a swipe updates the button highlight and
                // starts a data load just as a button tap does.
                switchTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        /**
         * 监听刷新
         */
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // A pull to refresh reloads all three data sets, not only the visible tab; getOrgInfo's
        // callbacks stop the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOrgInfo();
                OrgCourseFragment.getOrgCourse(OrgDetailActivity.this);
                OrgActFragment.getOrgAction(OrgDetailActivity.this);
            }
        });

    }

    @Override
    public void initData() {
        // Each value is cast to String, so the caller must put both extras as strings or the cast
        // throws.
        OrgId = (String) getIntent().getExtras().get("orgId");
        orgStatus = (String) getIntent().getExtras().get("status");
        // TextUtils.equals treats a missing status as unequal to "0", so the label stays hidden
        // when the extra is absent.
        tvOrgStatus.setVisibility(TextUtils.equals(orgStatus, "0") ? View.VISIBLE : View.GONE);
        //默认切换到机构简介
        switchTab(0);
    }

    /****************************网络请求和数据填充 start*************************/
    /**
     * 机构信息
     */
    private void getOrgInfo() {
        // Requests the organization with the fixed type argument "2"; the success, fail and error
        // branches each finish both the refresh and the load-more animations.
        HttpManager.getInstance().doOrgInfo("OrgDetailActivity", OrgId, "2", new HttpCallBack<OrgModel>(this, true) {

            @Override
            public void onSuccess(OrgModel data) {
                LogUtils.d("OrgDetailActivity onSuccess", data.getData().toString());
                setData(data);
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                LogUtils.d("OrgDetailActivity onFail", statusCode + ":" + errorMsg);
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                // These two status codes are treated as the account being signed in elsewhere, so
                // the user sees a toast and is logged out; other failures are only logged.
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(OrgDetailActivity.this);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.d("OrgDetailActivity onError", throwable.getMessage());
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * 填充机构信息
     *
     * @param data
     */
    private void setData(OrgModel data) {
        // Uses only the first entity in the response list.
        orgEntity = data.getData().get(0);
        String imageList = StrUtil.isEmpty(orgEntity.getImageList()) ? "" : orgEntity.getImageList();
        // A comma-separated string becomes banner images, so "a.jpg,b.jpg" gives two entries; a
        // missing list becomes "", and splitting that returns one empty entry.
        String[] imgs = imageList.split(",");
        // Clearing first keeps a refresh from appending to the images of the previous load.
        images.clear();
        for (String img : imgs) {
            images.add(img);
        }
        // Reconfigures and restarts the banner each time organization data arrives.
        getBanner();
//        初始化LOGO
        Glide.with(this).load(orgEntity.getOrgImage()).into(ivLogo);
//        机构名称
        tvOrgName.setText(orgEntity.getOrgName());
//        课程类型
        tvTag.setText(orgEntity.getTag());
//        机构地址
        tvAddress.setText(orgEntity.getSname() + "-" + orgEntity.getAname() + "\t" + orgEntity.getOrgAddress());
        //是否加盟
        int isJoin = orgEntity.getIsJoin();
        //是否关注
        isStar = orgEntity.getIsStar();
        // isStar 1 shows the followed label and filled icon; any other value shows the unfollowed
        // pair.
        tvFollow.setText(isStar == 1 ? "已关注" : "关注");
        img_follow.setImageResource(isStar == 1 ? R.mipmap.ic_follow_true : R.mipmap.ic_follow);
        //		0：未加盟，1：已加盟
        if (isJoin == 0) {
            // isJoin 0 shows the bottom bar with follow, share and trial; 1 shows it with share
            // and feedback and leaves follow and trial as they were; any other value hides all
            // five views.
            llPupoBom.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.VISIBLE);
            llTrial.setVisibility(View.VISIBLE);
        } else if (isJoin == 1) {
            llPupoBom.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.VISIBLE);
            llFeedback.setVisibility(View.VISIBLE);
        } else {
            llPupoBom.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
            llShare.setVisibility(View.GONE);
            llTrial.setVisibility(View.GONE);
            llFeedback.setVisibility(View.GONE);
        }
        // Stored for the call button, which checks it before asking for the call permission.
        orgPhone = orgEntity.getOrgPhone();
//        EventBus传递机构信息
        EventBus.getDefault().post(new ToUIEvent(1, data));

    }

    /**
     * Adapts the banner's image-loading hook to Glide, so each entry in images is loaded into the
     * banner's ImageView.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    /**
     * The list handed to the banner; setData refills it before each getBanner call.
     */
    private ArrayList<String> images = new ArrayList<>();

    /**
     * Sets style, indicator position, autoplay every 5000 ms, images, loader and tap handler, and
     * calls start() only after all these setters.
     */
    public void getBanner() {
//设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置图片集合
        banner.setImages(images);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());

        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A banner tap only shows a toast with the tapped position.
                Toast.makeText(getApplicationContext(), "你点击了：" + position, Toast.LENGTH_LONG).show();
            }
        });
        //启动banner
        banner.start();
    }

    /****************************网络请求和数据填充 end*************************/
    private int top;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Measures the header's bottom edge once the window has focus, because views have no
            // laid-out size before then; top stays 0 until this runs.
            top = llTop.getBottom();
        }
    }

    @Override
    public void onScroll(float scrollY) {
        // With top at 600, a scrollY of 600 or more pins the tab bar into rlFixedTop, and
        // scrolling back to 599 returns it to rlScrollTop.
        if (scrollY >= top) {
            // The parent check moves the view only when the threshold is crossed, not on every
            // scroll event; it is removed before being added because a view can have only one
            // parent.
            if (rlTabBar.getParent() != rlFixedTop) {
                rlScrollTop.removeView(rlTabBar);
                rlFixedTop.addView(rlTabBar);
            }
        } else {
            if (rlTabBar.getParent() != rlScrollTop) {
                rlFixedTop.removeView(rlTabBar);
                rlScrollTop.addView(rlTabBar);
            }
        }
    }

    @OnClick({R.id.ll_follow, R.id.ll_share, R.id.rl_back_button, R.id.btn_call, R.id.btn_intro, R.id.btn_course, R.id.btn_activity, R.id.ll_trial, R.id.ll_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_follow:
                // isStar 0 sends target 1 and isStar 1 sends target 2; any other value sends no
                // request.
                if (isStar == 0) {
                    getCollectOrg(1);
                } else if (isStar == 1) {
                    getCollectOrg(2);
                }
                break;
            case R.id.ll_share:
                // The share card uses the logo as thumbnail, the QR-code URL as link, and the name
                // and detail as text, all taken from orgEntity.
                UMImage image = new UMImage(this, orgEntity.getOrgImage());
                String shareUrl = orgEntity.getOrgQRCodeUrl();
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(orgEntity.getOrgName());
                web.setThumb(image);
                web.setDescription(orgEntity.getDetail());

                new RecoDialog(this, web, 0, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.btn_call:
                // If the phone is empty or missing, the tap does nothing and no permission is
                // requested.
                if (!StrUtil.isEmpty(orgPhone)) {
                    getCallPhone();
                }
                break;
            case R.id.btn_intro:
                switchTab(0);
                break;
            case R.id.btn_course:
                switchTab(1);
                break;
            case R.id.btn_activity:
                switchTab(2);
                break;
            case R.id.ll_trial:
                // The trial screen gets the whole entity as a Serializable, plus type "1".
                Bundle bundle = new Bundle();// 创建Bundle对象
                bundle.putSerializable("orgEntity", orgEntity);
                bundle.putString("type", "1");
                startActivity(new Intent(this, AuditionActivity.class).putExtras(bundle));
                break;
            case R.id.ll_feedback:
                // The feedback screen reads these values as the "OrgId" and "OrgName" extras.
                startActivity(new Intent(this, OrgFeedbackActivity.class).putExtra("OrgId", OrgId).putExtra("OrgName", orgEntity.getOrgName()));
                break;
        }
    }

    /**************************网络请求和数据填充 start*********************************/
    private void getCollectOrg(int target) {
        // The new state comes from the isStar in the response, not from the target that was sent.
        // For example, a tap while isStar is 0 sends target 1, and a response with isStar 1
        // switches to the followed label and icon.
        HttpManager.getInstance().doCollectOrg("OrgDetailActivity", OrgId, target, new HttpCallBack<OrgModel>() {

            @Override
            public void onSuccess(OrgModel data) {
                isStar = data.getData().get(0).getIsStar();
                if (data.getData().get(0).getIsStar() == 0) {
                    tvFollow.setText("关注");
                    img_follow.setImageResource(R.mipmap.ic_follow);
                } else if (data.getData().get(0).getIsStar() == 1) {
                    img_follow.setImageResource(R.mipmap.ic_follow_true);
                    tvFollow.setText("已关注");
                }
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                // Same signed-in-elsewhere handling as getOrgInfo; any other failure or error
                // leaves the follow state unchanged and shows nothing.
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(OrgDetailActivity.this);
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**************************网络请求和数据填充 end*********************************/

    /**
     * 获取拨号权限
     */
    public void getCallPhone() {

        // Uses request code 100 for the call permission; on grant, ACTION_CALL dials orgPhone
        // directly through a tel: URI, and a denial is only logged.
        requestPermission(100,
                new String[]{Manifest.permission.CALL_PHONE},
                getString(R.string.rationale_call_phone),
                new PermissionCallBackM() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionGrantedM(int requestCode, String... perms) {
                        LogUtils.e(OrgDetailActivity.this, "TODO: CALL_PHONE Granted", 0);
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orgPhone));
                        startActivity(intent);
                    }

                    @Override
                    public void onPermissionDeniedM(int requestCode, String... perms) {
                        LogUtils.e(OrgDetailActivity.this, "TODO: CALL_PHONE Denied", 0);
                    }
                });
    }

    /**
     * 切换导航Tab
     *
     * @param position
     */
    public void switchTab(int position) {
        // Clears all three buttons first, so a position from 0 to 2 highlights exactly one and any
        // other position highlights none.
        btnIntro.setSelected(false);
        btnCourse.setSelected(false);
        btnActivity.setSelected(false);
        switch (position) {
            case 0:
                // Each selection starts that tab's load again, so returning to a tab fetches its
                // data anew.
                getOrgInfo();
                btnIntro.setSelected(true);
                break;
            case 1:
                OrgCourseFragment.getOrgCourse(this);
                btnCourse.setSelected(true);
                break;
            case 2:
                OrgActFragment.getOrgAction(this);
                btnActivity.setSelected(true);
                break;
        }
        // Moves the pager without animation.
        viewPager.setCurrentItem(position, false);
    }


}
