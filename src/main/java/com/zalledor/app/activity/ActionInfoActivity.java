/*
 * Shows one activity's details, loaded by the "actId" extra through HttpManager at start and on
 * each pull-to-refresh, and lets the user share it, open the sign-up screen, and follow or
 * unfollow it. setData puts the loaded entity in actEntity and the views, and clicks other than
 * back do nothing until that has happened. The follow state lives in isStar and changes only from
 * server responses. Failure codes 1002 and 1011 from either request end in a toast and a logout.
 */
package com.zalledor.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.utils.U;
import com.google.zxing.WriterException;
import com.zalledor.app.Constant;
import com.zalledor.app.R;
import com.zalledor.app.model.OrgEntity;
import com.zalledor.app.model.OrgModel;
import com.zalledor.app.util.BitmapUtils;
import com.zalledor.app.util.GlideUtil;
import com.zalledor.app.util.LogUtils;
import com.zalledor.app.util.TimeUtils;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;
import com.zalledor.app.view.RecoDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 活动详情: an activity ("actId"), which can be followed, shared and signed up for.
 */
public class ActionInfoActivity extends BaseActivity {

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_actImage)
    ImageView ivActImage;
    @BindView(R.id.tv_actName)
    TextView tvActName;
    @BindView(R.id.tv_actOrg)
    TextView tvActOrg;
    @BindView(R.id.tv_publishTime)
    TextView tvPublishTime;
    @BindView(R.id.tv_action_detail)
    TextView tvActionDetail;
    @BindView(R.id.tv_actBeginTime)
    TextView tvActBeginTime;
    @BindView(R.id.tv_actendTime)
    TextView tvActendTime;
    @BindView(R.id.tv_actSite)
    TextView tvActSite;
    @BindView(R.id.tv_rmDesc)
    TextView tvRmDesc;
    @BindView(R.id.tv_actMoney)
    TextView tvActMoney;
    @BindView(R.id.img_act_qrcode)
    ImageView imgActQrcode;
    @BindView(R.id.img_org_qrcode)
    ImageView imgOrgQrcode;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_join)
    LinearLayout llJoin;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tv_actTime)
    TextView tvActTime;
    @BindView(R.id.tv_Site)
    TextView tvSite;
    @BindView(R.id.tv_rm)
    TextView tvRm;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.tv_follow)
    TextView tvFollow;

    /**
     * Set in initData before the first request. Both requests and the share link use it.
     */
    private String actId;
    /**
     * Null until the first successful load, which the click handler checks.
     */
    private OrgEntity actEntity;
    //是否关注
    private int isStar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_action_info;
    }

    @Override
    public void initView() {
        tvTitle.setText("活动详情");
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each pull requests the same actId again; every callback path ends the refresh
                // animation.
                getActionInfo();
            }
        });
    }

    @Override
    public void initData() {
        // Read before the first request, since getActionInfo sends actId as it is.
        actId = getIntent().getStringExtra("actId");
        getActionInfo();
    }

    private void getActionInfo() {
        HttpManager.getInstance().doActionInfo("ActionInfoActivity", actId, new HttpCallBack<OrgModel>() {
            @Override
            public void onSuccess(OrgModel data) {
                // Only the first entry of the returned list is shown; an empty list throws here.
                setData(data.getData().get(0));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                LogUtils.d("ActionInfoActivity onFail", statusCode + ":" + errorMsg);
                refreshLayout.finishRefresh();
                // Any other failure code only ends the refresh and is logged.
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(ActionInfoActivity.this);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.d("ActionInfoActivity onError", throwable.getMessage());
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Fills every detail view from the entity, then draws both QR codes.
     */
    private void setData(OrgEntity entity) {
        actEntity = entity;
        GlideUtil.setGlideImg(this, entity.getImage(), R.mipmap.ic_media_default, ivActImage);
        tvActName.setText(entity.getTitle());
        tvActOrg.setText(entity.getOrgName());
        // create_at, begin and end arrive as numeric strings; a non-numeric or null value throws
        // NumberFormatException.
        tvPublishTime.setText(TimeUtils.getDateToString(Long.parseLong(entity.getCreate_at()), "yyyy-MM-dd"));
        tvActionDetail.setText(entity.getDetail());
        tvActBeginTime.setText(TimeUtils.getDateToString(Long.parseLong(entity.getBegin()), "yyyy-MM-dd HH:mm"));
        tvActendTime.setText(TimeUtils.getDateToString(Long.parseLong(entity.getEnd()), "yyyy-MM-dd HH:mm"));
        tvActSite.setText(entity.getSite());
        tvRmDesc.setText(entity.getRmDesc());
        tvActMoney.setText(entity.getMoney());
        // Keeps isStar in step with the label, so the next follow click sends the right target.
        showFollow(entity.getIsStar());
        // Both codes share one try, so a failure on the activity code also leaves the organisation
        // code unset.
        try {
            imgActQrcode.setImageBitmap(BitmapUtils.create2DCode(getShareUrl()));
            imgOrgQrcode.setImageBitmap(BitmapUtils.create2DCode(entity.getOrgQRCodeUrl()));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * The activity's link, shared and shown as its QR code.
     */
    private String getShareUrl() {
        // Built from BASE_URL on each call, so a later Constant.setServer changes links made after
        // it; actId 42 gives BASE_URL + "/doActionInfo?activityId=42".
        return Constant.BASE_URL + "/doActionInfo?activityId=" + actId;
    }

    private void showFollow(int star) {
        isStar = star;
        // Only 1 counts as followed; any other value shows the follow label.
        tvFollow.setText(star == 1 ? "已关注" : "关注");
    }

    @OnClick({R.id.rl_back_button, R.id.ll_share, R.id.ll_join, R.id.ll_follow})
    public void onViewClicked(View view) {
        // Share, sign-up and follow need the activity loaded.
        if (view.getId() != R.id.rl_back_button && actEntity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.ll_share:
                // The share card uses the same link as the QR code, with the title, image and
                // detail of the loaded activity.
                UMWeb web = new UMWeb(getShareUrl());
                web.setTitle(actEntity.getTitle());
                web.setThumb(new UMImage(this, actEntity.getImage()));
                web.setDescription(actEntity.getDetail());
                new RecoDialog(this, web, 0, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.ll_join:
                // The sign-up screen gets the id, title and organisation name as extras.
                startActivity(new Intent(this, JoinActionActivity.class)
                        .putExtra("actId", actId)
                        .putExtra("actName", actEntity.getTitle())
                        .putExtra("actOrg", actEntity.getOrgName()));
                break;
            case R.id.ll_follow:
                // isStar 0 follows (target 1), isStar 1 unfollows (target 2).
                getCollectAction(isStar == 1 ? 2 : 1);
                break;
        }
    }

    /**
     * The label is updated from the isStar that the server returns, not from the requested target,
     * so it shows whatever state the server reports.
     */
    private void getCollectAction(int target) {
        HttpManager.getInstance().doCollectAction("ActionInfoActivity", actId, target, new HttpCallBack<OrgModel>() {
            @Override
            public void onSuccess(OrgModel data) {
                showFollow(data.getData().get(0).getIsStar());
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                // Handled the same way as in the detail request; any other failure leaves the
                // label unchanged.
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(ActionInfoActivity.this);
                }
            }

            // Network errors are ignored and the label keeps its previous state.
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share flows started from this screen get their callback through UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
