/*
 * Binds a list of moment entries into recycler rows showing date, text, author, a media grid,
 * counts and a milestone badge, and handles taps on them. Rows read only the adapter's own copy of
 * the entries, which the constructor and SetData fill. The grid's cell size needs the content
 * text's width: an early bind registers a layout listener, which caches the width and rebinds all
 * rows, and later binds compute the size from the cache. Tap handlers change the entry object and
 * the user manager, then redraw the counts and star icon of their own row.
 */
package com.zalledor.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.library.utils.DensityUtil;
import com.zalledor.app.R;
import com.zalledor.app.activity.BaseActivity;
import com.zalledor.app.activity.MomentDetailActivity;
import com.zalledor.app.model.MomentMessageEntity;
import com.zalledor.app.user.UserManager;
import com.zalledor.app.util.GlideUtil;
import com.zalledor.app.util.TimeUtils;
import com.zalledor.app.view.GridPreviewView;
import com.zalledor.app.view.RecoDialog;
import com.zalledor.app.view.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ChildGrowthHistoryAdapter extends XrecyclerAdapter {
    /**
     * Assigned by the matching _ViewBinding constructor and nulled by its unbind; convert writes
     * to whichever views the most recent binding put here.
     */
    @BindView(R.id.tv_day)
    TextView mDayView;
    @BindView(R.id.tv_month)
    TextView mMonthView;
    @BindView(R.id.tv_content)
    TextView mContentView;
    @BindView(R.id.iv_avatar)
    ImageView mAuthorHeadIconView;
    @BindView(R.id.tv_name)
    TextView mAuthorNameView;
    @BindView(R.id.tv_date)
    TextView mPublishTimeView;
    @BindView(R.id.tv_read_num)
    TextView mStarNumView;
    @BindView(R.id.tv_share_num)
    TextView mShareNumView;
    @BindView(R.id.tv_like_num)
    TextView mLikeNumView;
    @BindView(R.id.tv_comment_num)
    TextView mCommentNumView;
    @BindView(R.id.gpv_image_video)
    GridPreviewView mGridPreviewView;
    @BindView(R.id.iv_milestone)
    ImageView mMileStoneView;
    @BindView(R.id.ll_growth_history)
    LinearLayout mGrowthHistoryLayout;
    @BindView(R.id.rl_star)
    RelativeLayout mStarLayout;
    @BindView(R.id.rl_share)
    RelativeLayout mShareLayout;
    @BindView(R.id.rl_like)
    RelativeLayout mLikeLayout;
    @BindView(R.id.ic_star)
    ImageView mCollectView;

    /**
     * getItemCount and convert read only this copy, so entries added later to the list given to
     * the constructor are not shown; new entries go in through SetData.
     */
    private ArrayList<MomentMessageEntity> listModel = new ArrayList<>();

    public ChildGrowthHistoryAdapter(List datalist, int layoutResId, BaseActivity activity) {
        super(datalist, layoutResId, activity);
        mActivity = activity;
        listModel.addAll(datalist);
    }

    /**
     * Used for unit conversion, the share dialog, the detail screen and the user manager's collect
     * and star calls; assigned in the constructor.
     */
    BaseActivity mActivity = null;

    @Override
    public void convert(XrecyclerViewHolder xholder, int itemposition, Context context) {
        // A null entry leaves the row's views untouched.
        final MomentMessageEntity pData = listModel.get(itemposition);
        Log.e("------------------", "positionpositionpositionposition=" + itemposition);
        if (pData != null) {
            // The time string must parse as a long or this throws NumberFormatException; the
            // friendly time further down reads the raw string instead.
            Long pPublishTime = Long.parseLong(pData.getTime());
            Log.e("------------------", "pData=" + pData.toString());

            mDayView.setText(TimeUtils.GetDay(pPublishTime) + "");
            mMonthView.setText(TimeUtils.GetMonth(pPublishTime) + "月");
            mContentView.setText(pData.getContent());

            mGridPreviewView.mActivity=mActivity;
            // Without a cached width the listener sets the size and rebinds; with one, size =
            // (width in dp minus two gaps in dp) / 3, so px2dip results of 360 and 20 give 340 / 3
            // = 113 with integer division.
            if (mContentWidth == 0) {
                //注册一个监听器
                mContentView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
            } else {
                int iItemSize = (DensityUtil.px2dip(mActivity, mContentWidth) - DensityUtil.px2dip(mActivity, mGridPreviewView.getItemSpace() * 2)) / 3;
                mGridPreviewView.setItemSize(iItemSize);
            }

            GlideUtil.setGlideImg(context, pData.getAuthorAvatar(), R.mipmap.ic_avatar_default, mAuthorHeadIconView);
            mGridPreviewView.ShowImageOrVideo(pData.getPngOravis());
            // Nickname and organisation name are joined by two tab characters.
            mAuthorNameView.setText(pData.getAuthorNickname()+"\t\t" +pData.getOrgName());
            mPublishTimeView.setText(TimeUtils.GetFriendlyTime(pData.getTime()));

            mStarNumView.setText(pData.getStarCount() + "");
            mShareNumView.setText(pData.getShareNums() + "");
            mLikeNumView.setText(pData.getCollectNums() + "");
            mCommentNumView.setText(pData.getCommentCount() + "");

            // The star is filled when the user manager reports this circle as collected.
            if (UserManager.getInstance().CheckIsCollect(pData.getCircleId() + "")) {
                mCollectView.setImageResource(R.mipmap.ic_yellow_star);
            } else {
                mCollectView.setImageResource(R.mipmap.ic_star);
            }

            // Only the exact string "1" shows the badge; getIsMilestone must not return null.
            if (!pData.getIsMilestone().equals("1")) {
                mMileStoneView.setVisibility(View.GONE);
            } else {
                mMileStoneView.setVisibility(View.VISIBLE);
            }
            mGridPreviewView.setGridPreviewListener((int itemIndex, String url) -> {
                Boolean isImage = GridPreviewView.CheckIsImage(url);
                if (isImage) {

                }
            });
            // Taps change this row's views; the fields move on to each row bound later.
            final TextView likeNumView = mLikeNumView, starNumView = mStarNumView;
            final ImageView collectView = mCollectView;
            // Toggles collect state: one add or remove call, the count moved by one and clamped at
            // 0, then stored back on the entry so a rebind shows it; the icon follows the
            // manager's state after the call.
            mLikeLayout.setOnClickListener((View v) -> {

                int iCollectCount = Integer.parseInt(pData.getCollectNums());
                if (!UserManager.getInstance().CheckIsCollect(pData.getCircleId())) {
                    UserManager.getInstance().AddCollect(pData.getCircleId(), mActivity);
                    iCollectCount++;
                } else {
                    UserManager.getInstance().RemoveCollect(pData.getCircleId(), mActivity);
                    iCollectCount--;

                }

                if (iCollectCount < 0) {
                    iCollectCount = 0;
                }

                pData.setCollectNums(iCollectCount + "");
                likeNumView.setText(pData.getCollectNums() + "");

                if (UserManager.getInstance().CheckIsCollect(pData.getCircleId() + "")) {
                    collectView.setImageResource(R.mipmap.ic_yellow_star);
                } else {
                    collectView.setImageResource(R.mipmap.ic_star);
                }


            });
            // The share row is hidden for every entry; its listener would open a share dialog for
            // a fixed page with an empty callback.
            mShareLayout.setVisibility(View.GONE);
            mShareLayout.setOnClickListener((View v) -> {
                final UMWeb web = new UMWeb("http://www.growth-share.example");
                RecoDialog mRecodialog = new RecoDialog(mActivity, web, 0, null, (View view1) -> {
                });
                mRecodialog.show();


            });

            // Each tap adds one star with no toggle: the count is parsed, incremented, stored on
            // the entry and shown before the manager records it.
            mStarLayout.setOnClickListener((View v) -> {
                int iStarCount = Integer.parseInt(pData.getStarCount());
                iStarCount++;

                pData.setStarCount(iStarCount + "");
                starNumView.setText(pData.getStarCount() + "");

                UserManager.getInstance().AddStar(pData.getCircleId(), mActivity);
            });

            // The entry travels under "MomentEntity" inside a bundle stored as the extra
            // "momentData", so the detail screen must read both keys.
            mGrowthHistoryLayout.setOnClickListener((View v) -> {
                Intent pIntent = new Intent(mActivity, MomentDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("MomentEntity", pData);
                pIntent.putExtra("momentData", bundle);
                mActivity.startActivity(pIntent);
            });

        }
    }


    /**
     * isClear true replaces the list and false appends to it; every row is then rebound.
     */
    public void SetData(ArrayList<MomentMessageEntity> Data, Boolean isClear) {
        if (isClear) {
            listModel.clear();
        }
        listModel.addAll(Data);
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_interests;
    }

    @Override
    public int getItemCount() {
        return listModel.size();
    }

    /**
     * Pixel width of the content text, 0 until the listener first reads a non-zero width; shared
     * by all rows.
     */
    int mContentWidth = 0;
    ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver
            .OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            mContentView.post(() -> {
                //获取宽度
                int iWidth = mContentView.getWidth();
                // An unchanged non-zero width means the listener detaches without rebinding.
                if (mContentWidth == iWidth && iWidth != 0) {
                    mContentView.getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutListener);
                    return;
                }
                Log.e("------------", "pData.getAuthorAvatar()=" + iWidth);

                // Same formula as in convert, applied to the grid view currently held in the
                // field.
                int iItemSize = (DensityUtil.px2dip(mActivity, iWidth) - DensityUtil.px2dip(mActivity, mGridPreviewView.getItemSpace() * 2)) / 3;
                Log.e("------------", "(mGridPreviewView.getItemSpace()*2)=" + DensityUtil.px2dip(mActivity, (mGridPreviewView.getItemSpace() * 2)));
                Log.e("------------", "iItemSize=" + iItemSize);
                mGridPreviewView.setItemSize(iItemSize);

                // Only the first non-zero width is cached and detaches the listener; while the
                // width reads 0 the listener stays for the next layout pass, and after caching,
                // the rebind sends every row through convert's direct path.
                if (mContentWidth == 0 && iWidth != 0) {
                    mContentView.getViewTreeObserver().removeGlobalOnLayoutListener(
                            mLayoutListener);
                    mContentWidth = iWidth;
                    notifyDataSetChanged();
                }
            });
        }
    };
}
