/*
 * Binds a list of MomentMessageEntity records to the rows of a recycler list. Each row shows
 * either a moment layout or an activity layout, chosen by the record's type string. The adapter
 * keeps its own copy of the records in listModel, which the constructor and setData fill; convert
 * reads from it by position and getItemCount reports its size. For moment rows, convert sizes the
 * image grid from the measured content width, which is cached in mContentWidth after the first
 * non-zero layout. It also wires tap handlers that update the record and the row's count views
 * through UserManager.
 */
package com.zalledor.app.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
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
import com.zalledor.app.model.MomentMessageEntity;
import com.zalledor.app.user.UserManager;
import com.zalledor.app.util.GlideUtil;
import com.zalledor.app.util.TimeUtils;
import com.zalledor.app.view.GridPreviewView;
import com.zalledor.app.view.RecoDialog;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.zalledor.app.view.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from listModel rather than the list passed to the superclass, so setData is the way to
 * change what is shown. getLayoutResId gives one layout holding both the moment and activity
 * sections, and convert hides whichever one the record's type does not use.
 */
public class MomentAdapter extends XrecyclerAdapter {

    @BindView(R.id.item_moment)
    LinearLayout mMomentItem;
    @BindView(R.id.tv_content)
    TextView mContentView;

    @BindView(R.id.tv_month)
    TextView mMonthView;

    @BindView(R.id.tv_day)
    TextView mDayView;

    @BindView(R.id.ll_child)
    RelativeLayout mChildLayout;
    @BindView(R.id.ll_author)
    RelativeLayout mAuthorLayout;
    // 宝宝
    @BindView(R.id.iv_child_avatar)
    ImageView mChildAvaterView;

    @BindView(R.id.tv_child_name)
    TextView mChildNameView;

    @BindView(R.id.tv_child_date)
    TextView mChildDateView;

    // 发布人
    @BindView(R.id.iv_author_avatar)
    ImageView mAuthorAvaterView;

    @BindView(R.id.tv_author_name)
    TextView mAuthorNameView;

    @BindView(R.id.tv_author_date)
    TextView mAuthorDateView;

    @BindView(R.id.rl_like)
    RelativeLayout mLikeLayout;

    @BindView(R.id.rl_share)
    RelativeLayout mShareLayout;

    @BindView(R.id.rl_star)
    RelativeLayout mStarLayout;


    // 底部icon
    @BindView(R.id.tv_read_num)
    TextView mStarNumView;

    @BindView(R.id.tv_like_num)
    TextView mLikeNumView;
    @BindView(R.id.tv_share_num)
    TextView mShareNumView;

    @BindView(R.id.tv_comment_num)
    TextView mCommentNumView;


    //是否个人圈子数据
    public boolean mIsInterest =false;

    /**
     * Backing list read by convert and getItemCount. The constructor copies the initial records
     * into it, and setData clears or appends to it.
     */
    private ArrayList<MomentMessageEntity> listModel = new ArrayList<>();

    @BindView(R.id.ic_star)
    ImageView mCollectView;

    @BindView(R.id.iv_milestone)
    ImageView mMileStoneView;

    @BindView(R.id.item_activity)
    ConstraintLayout mActivityItem;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_actName)
    TextView tvActName;
    @BindView(R.id.tv_actTime)
    TextView tvActTime;
    @BindView(R.id.tv_enrolment_num)
    TextView tvEnrolmentNum;

    /**
     * Content width in pixels, 0 until a layout pass reports a non-zero width. While it is 0,
     * convert measures through a layout listener; afterwards it computes the grid size directly.
     */
    int mContentWidth = 0;
    BaseActivity mActivity;
    /**
     * Every entry of datas is copied into listModel here, so later changes to the caller's list
     * reach the rows only when passed through setData.
     */
    public MomentAdapter(List datas, BaseActivity context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        mActivity = context;
        listModel.addAll(datas);
    }


    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {


        // Picks the record by adapter position; getItemCount returns listModel's size, so position
        // stays within the list.
        MomentMessageEntity pData = listModel.get(position);
        final GridPreviewView mGridPreviewView = (GridPreviewView) holder.getView(R.id.gpv_image_video);

        Log.e("------------------", "position=" + position);

        if (pData != null) {

            // The time string must parse as a long for every row, since both layouts format it. A
            // null or non-numeric time makes parseLong throw before the type is checked.
            Long pPublishTime = Long.parseLong(pData.getTime());

            Log.e("------------------", "pData=" + pData.toString());


            // Rows with a null type, or a type outside "1" to "6", leave every bound view as it
            // was last set.
            if (pData.getType() != null) {
                switch (pData.getType()) {
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                        mMomentItem.setVisibility(View.VISIBLE);
                        mActivityItem.setVisibility(View.GONE);
                        mContentView.setText(pData.getContent());
                        mGridPreviewView.mActivity = mActivity;
                        // 图片
                        // 防止onCreateViewHolder()  取得mContentView 的长宽为空，Null 首次用 addOnGlobalLayoutListener
                        if (mContentWidth == 0) {
                            // Width is unknown until the view has been laid out, so the size is
                            // computed inside a global layout callback and posted to run after
                            // that pass finishes.
                            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    mContentView.post(() -> {

                                        int iWidth = mContentView.getWidth();
                                        // Three cells share the width minus two gaps, all in dp
                                        // with integer division. For a content width of 360 dp and
                                        // gaps totalling 12 dp, each cell is (360 - 12) / 3 = 116
                                        // dp.
                                        int iItemSize = (DensityUtil.px2dip(mActivity, iWidth) - DensityUtil.px2dip(mActivity, mGridPreviewView.getItemSpace() * 2)) / 3;
                                        mGridPreviewView.setItemSize(iItemSize);
                                        // This row is rebound, with a payload, so that it picks
                                        // up the new item size.
                                        notifyItemChanged(position, "");


                                        // The listener is dropped and the width cached only once a
                                        // non-zero width appears. A zero reading keeps the
                                        // listener registered, so the next layout pass tries
                                        // again.
                                        if (mContentWidth == 0 && iWidth != 0) {
                                            mContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                            mContentWidth =iWidth;
                                        }
                                        if (mContentWidth ==iWidth && iWidth != 0)
                                            mContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                                    });
                                }
                            });
                        } else {
                            // Cached path: this uses the same formula as the callback, applied to
                            // the stored width, with no rebind needed.
                            int iItemSize = (DensityUtil.px2dip(mActivity, mContentWidth) - DensityUtil.px2dip(mActivity, mGridPreviewView.getItemSpace() * 2)) / 3;
                            mGridPreviewView.setItemSize(iItemSize);
                        }
                        // Called after setItemSize so the grid lays out cells at the current size.
                        // On the first pass that size may be the old one until the posted rebind
                        // runs.
                        mGridPreviewView.ShowImageOrVideo(pData.getPngOravis());

                        // 个人or宝宝
                        if (mIsInterest) {
                            mChildLayout.setVisibility(View.GONE);
                            mAuthorLayout.setVisibility(View.VISIBLE);
                            // Circle rows show the author with a relative time; other rows show
                            // the child with the full timestamp from pPublishTime.
                            GlideUtil.setGlideImg(mContext, pData.getAuthorAvatar(), R.mipmap.ic_avatar_default, mAuthorAvaterView);
                            mAuthorNameView.setText(pData.getAuthorNickname());
                            mAuthorDateView.setText(TimeUtils.GetFriendlyTime(pData.getTime()));
                        } else {
                            mChildLayout.setVisibility(View.VISIBLE);
                            mAuthorLayout.setVisibility(View.GONE);
                            GlideUtil.setGlideImg(mContext, pData.getChildImage(), R.mipmap.ic_avatar_default, mChildAvaterView);
                            mChildNameView.setText(pData.getChildName());
                            mChildDateView.setText(TimeUtils.getDateToString(pPublishTime, "yyyy-MM-dd HH:mm:ss"));
                        }

                        // 底部信息
                        // 阅读
                        mStarNumView.setText("" + pData.getStarCount());
                        // 分享
                        mShareNumView.setText("" + pData.getShareNums());
                        // 赞
                        mLikeNumView.setText("" + pData.getCollectNums());
                        // 评论
                        mCommentNumView.setText("" + pData.getCommentCount());
                        // 是否关注
                        if (UserManager.getInstance().CheckIsCollect("" + pData.getCircleId())) {
                            // The star icon reflects whether UserManager holds this record's
                            // circle id as collected.
                            mCollectView.setImageResource(R.mipmap.ic_yellow_star);
                        } else {
                            mCollectView.setImageResource(R.mipmap.ic_star);
                        }
                        // 是否里程碑
                        if (!pData.getIsMilestone().equals("1")) {
                            // The badge shows only when the flag equals "1" exactly; any other
                            // value hides it.
                            mMileStoneView.setVisibility(View.GONE);
                        } else {
                            mMileStoneView.setVisibility(View.VISIBLE);
                        }

                        // 图片item 点击
                        mGridPreviewView.setGridPreviewListener((argItemIndex, argUrl) -> {
                            if (GridPreviewView.CheckIsImage(argUrl)) {
                            }
                        });

                        // Taps change this row's views; the fields move on to each row bound later.
                        final TextView likeNumView = mLikeNumView, starNumView = mStarNumView;
                        final ImageView collectView = mCollectView;
                        // 关注
                        mLikeLayout.setOnClickListener(view -> {
                            // Toggles collection. If the id is already collected, it is removed
                            // and the count drops by one; otherwise it is added and the count
                            // rises by one. The count string must be a decimal integer or parseInt
                            // throws.
                            int iCollectCount = Integer.parseInt(pData.getCollectNums());
                            if (UserManager.getInstance().CheckIsCollect(pData.getCircleId())) {
                                UserManager.getInstance().RemoveCollect(pData.getCircleId(), mActivity);
                                iCollectCount--;
                            } else {
                                UserManager.getInstance().AddCollect(pData.getCircleId(), mActivity);
                                iCollectCount++;
                            }

                            // Floor at zero: removing from a count of "0" would give -1, which is
                            // stored as 0.
                            if (iCollectCount < 0)
                                iCollectCount = 0;
                            // 同步更新
                            pData.setCollectNums("" + iCollectCount);
                            // The record is updated first, so a later rebind of this position
                            // shows the same count the tap produced.
                            likeNumView.setText("" + pData.getCollectNums());
                            if (UserManager.getInstance().CheckIsCollect("" + pData.getCircleId())) {
                                collectView.setImageResource(R.mipmap.ic_yellow_star);
                            } else {
                                collectView.setImageResource(R.mipmap.ic_star);
                            }
                        });

///////////******************** 分享 start*/*****************************

                        mShareLayout.setVisibility(View.GONE);//不显示分享功能
                        // The layout is hidden just above, so this listener runs only if something
                        // makes the layout visible again.
                        mShareLayout.setOnClickListener(view -> {

                            RecoDialog dialog = new RecoDialog(mActivity, null, 0, null, shareView -> {
                                String pUrl;
                                // Media entries are joined by "#", and the first one supplies the
                                // thumbnail. A non-image entry has "mp4" replaced by "jpg" in its
                                // URL to form the thumbnail URL.
                                String[] arrUrls = pData.getPngOravis().split("#");
                                if (arrUrls.length > 0) {
                                    pUrl = arrUrls[0];
                                    String prevImageUrl = pUrl;
                                    if (!GridPreviewView.CheckIsImage(pUrl))
                                        prevImageUrl = pUrl.replace("mp4", "jpg");
                                    UMImage image = new UMImage(mContext, prevImageUrl);
                                    String shareUrl ="http://share.example/index.php?s=/Home/Share/index/";
                                    UMWeb web = new UMWeb(shareUrl);
                                    web.setTitle(pData.getChildName() + "宝宝的成长记录很棒哦，快来围观一下 ");
                                    web.setThumb(image);  //缩略图
                                    web.setDescription("爱成长-成长记录一家分享");

                                    // The first dialog's callback opens a second dialog carrying
                                    // the web share item, with its title, description and
                                    // thumbnail.
                                    RecoDialog shareDialog = new RecoDialog(mActivity, web, 0, null, v -> {
                                    });
                                    shareDialog.show();
                                }
                            });
                            dialog.show();
                        });
/////////////****************  分享END  *********************/
                        // 阅读数+1
                        mStarLayout.setOnClickListener(view -> {
                            // Each tap adds one to the stored count, shows it on this row, and
                            // reports the star to UserManager. The count string must parse as an
                            // integer.
                            int iStarCount = Integer.parseInt(pData.getStarCount());
                            iStarCount++;
                            pData.setStarCount("" + iStarCount);
                            starNumView.setText("" + pData.getStarCount());
                            UserManager.getInstance().AddStar(pData.getCircleId(),mActivity);
                        });
                        break;
                    case "5":
                        // Clearing the cached width makes the next moment row measure through the
                        // layout listener again.
                        mContentWidth =0;
                        mMomentItem.setVisibility(View.GONE);
                        mActivityItem.setVisibility(View.VISIBLE);
                        // Types "5" and "6" bind identically: the title, a logo from the media
                        // field, and the publish time to the minute, with the enrolment count
                        // hidden.
                        tvActName.setText(pData.getTitle());
                        GlideUtil.setGlideImg(context, pData.getPngOravis(), R.mipmap.ic_media_default, ivLogo);
                        tvActTime.setText(TimeUtils.getDateToString(pPublishTime, "yyyy-MM-dd HH:mm"));
                        tvEnrolmentNum.setVisibility(View.GONE);
                        break;
                    case "6":
                        mContentWidth =0;
                        mMomentItem.setVisibility(View.GONE);
                        mActivityItem.setVisibility(View.VISIBLE);
                        tvActName.setText(pData.getTitle());
                        GlideUtil.setGlideImg(context, pData.getPngOravis(), R.mipmap.ic_media_default, ivLogo);
                        tvActTime.setText(TimeUtils.getDateToString(pPublishTime, "yyyy-MM-dd HH:mm"));
                        tvEnrolmentNum.setVisibility(View.GONE);
                        break;
                }
            }

        }
    }


    /**
     * With isClear true the list is replaced; otherwise argList is appended. Either way every row
     * is rebound through notifyDataSetChanged.
     */
    public void setData(ArrayList<MomentMessageEntity> argList, Boolean isClear) {
        if (isClear)
            listModel.clear();
        listModel.addAll(argList);
        Log.e("----------tttttttttttt", "" + argList.toString());
        this.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_moment_message;
    }

    /**
     * Counts listModel, not the superclass list, which keeps it in step with convert's lookups.
     */
    @Override
    public int getItemCount() {
        return listModel.size();
    }


}
