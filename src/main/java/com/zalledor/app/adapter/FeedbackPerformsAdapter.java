/*
 * Binds each moment post row: text, a three-column image and video grid, avatar, author, date, the
 * like, share, collect and comment counters, and a milestone badge. Grid cell size depends on the
 * width of the content text, which is unknown until first layout. While mContentWidth is 0,
 * convert registers mLayoutListener on the row's text view. The listener reads the width, sizes
 * the grid, stores the width once it is nonzero and calls notifyDataSetChanged so rows rebind with
 * the stored width. Like and collect clicks rewrite the count string in performs, update the shown
 * text and report to UserManager.
 */
package com.zalledor.app.adapter;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.library.utils.DateUtil;
import com.android.library.utils.DensityUtil;
import com.android.library.view.CircleImageView;
import com.zalledor.app.R;
import com.zalledor.app.activity.BaseActivity;
import com.zalledor.app.model.MomentMessageEntity;
import com.zalledor.app.user.UserManager;
import com.zalledor.app.util.GlideUtil;
import com.zalledor.app.view.DrawableCenterTextView;
import com.zalledor.app.view.GridPreviewView;
import com.zalledor.app.view.RecoDialog;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for moment posts. Rows read from performs, the list it was given, by position, and
 * like and collect counts are kept there as strings.
 */
public class FeedbackPerformsAdapter extends CommonAdapter {
    private List<MomentMessageEntity> performs = new ArrayList<>();
    /**
     * These view fields are overwritten by every convert call, so they point at the most recently
     * bound row; mLayoutListener measures and sizes whichever row was bound last.
     */
    TextView tvContent;
    CircleImageView ivAvatar;
    DrawableCenterTextView tvLike;
    DrawableCenterTextView tvComment;
    DrawableCenterTextView tvShare;
    DrawableCenterTextView tvStar;
    GridPreviewView mGridPreviewView;
    ImageView mMileStoneView;
    /**
     * 0 means the content width has not been measured yet. One value is shared by all rows, on the
     * assumption that every row's text view has the same width.
     */
    int mContentWidth = 0;
    BaseActivity mContext;

    public FeedbackPerformsAdapter(BaseActivity context, int layoutId, List datas) {
        super(context, layoutId, datas);
        mContext = context;
        // performs is the list the base adapter counts, so posts added to datas reach convert.
        performs = datas;
    }

    @Override
    protected void convert(ViewHolder viewHolder, Object item, int position) {
        tvContent = viewHolder.getView(R.id.tv_content);
        tvContent.setText(performs.get(position).getContent());

        mGridPreviewView = viewHolder.getView(R.id.gpv_image_video);
        mGridPreviewView.mActivity = mContext;
        // Until a width is known, the grid cannot be sized here, so measuring is deferred to
        // layout; once known, rows are sized directly.
        if (mContentWidth == 0) {
            tvContent.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        } else {
            // Two item gaps separate three columns. If the two conversions give 360 and 6, each
            // cell is (360 - 6) / 3 = 118.
            int iItemSize = (DensityUtil.px2dip(mContext, mContentWidth) - DensityUtil.px2dip(mContext, mGridPreviewView.getItemSpace() * 2))/3;
            mGridPreviewView.setItemSize(iItemSize);
        }
        mGridPreviewView.ShowImageOrVideo(performs.get(position).getPngOravis());
        mGridPreviewView.setGridPreviewListener((itemIndex, url) -> {
            if (GridPreviewView.CheckIsImage(url)) {
            }
        });

        ivAvatar = viewHolder.getView(R.id.iv_avatar);
        GlideUtil.setGlideImg(mContext, performs.get(position).getAuthorAvatar(),
                R.mipmap.ic_avatar_default, ivAvatar);
        viewHolder.setText(R.id.tv_name, performs.get(position).getAuthorNickname());
        // getTime must hold a numeric string of epoch seconds. Anything else throws
        // NumberFormatException while binding.
        viewHolder.setText(R.id.tv_date, "发布于" + DateUtil.getDate(Long.parseLong(performs.get(position).getTime()), "yyyy年MM月dd日 HH:mm"));
        tvLike = viewHolder.getView(R.id.tv_like);
        tvLike.setText("" + performs.get(position).getStarCount());
        // Each click adds one; there is no un-like path. The count is parsed from the stored
        // string, so a non-numeric value throws NumberFormatException. Writing it back into
        // performs keeps the new count after the row is rebound.
        tvLike.setOnClickListener(view -> {
            int iStarCount = Integer.parseInt(performs.get(position).getStarCount());
            performs.get(position).setStarCount(""+(++iStarCount));
            ((TextView) view).setText("" + performs.get(position).getStarCount());
            UserManager.getInstance().AddStar(performs.get(position).getCircleId(), mContext);
        });

        tvShare = viewHolder.getView(R.id.tv_share);
        tvShare.setText("" + performs.get(position).getShareNums());
        tvShare.setOnClickListener(view -> {
            RecoDialog dialog = new RecoDialog(mContext, null, 0, null, view1 -> {});
            dialog.show();
        });

        tvStar = viewHolder.getView(R.id.tv_star);
        tvStar.setText("" + performs.get(position).getCollectNums());
        // The star icon reflects UserManager's collected state for this circle, not anything
        // stored in the post.
        if (UserManager.getInstance().CheckIsCollect("" + performs.get(position).getCircleId())) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_yellow_star);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvStar.setCompoundDrawables(drawable, null, null, null); //设置左图标
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_star);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvStar.setCompoundDrawables(drawable, null, null, null); //设置左图标
        }
        // Toggles collection. If the post is collected, it is removed and the count goes down;
        // otherwise it is added and the count goes up. The result is clamped at 0, so a stored "0"
        // on a collected post stays "0" rather than becoming -1. The icon is then chosen by asking
        // UserManager again, after the add or remove call.
        tvStar.setOnClickListener(view -> {
            TextView starView = (TextView) view;
            int iCollectCount = Integer.parseInt(performs.get(position).getCollectNums());
            if (UserManager.getInstance().CheckIsCollect(performs.get(position).getCircleId())) {
                UserManager.getInstance().RemoveCollect(performs.get(position).getCircleId(), mContext);
                iCollectCount-=1;
            } else {
                UserManager.getInstance().AddCollect(performs.get(position).getCircleId(), mContext);
                iCollectCount+=1;
            }
            if (iCollectCount < 0) {
                iCollectCount = 0;
            }
            performs.get(position).setCollectNums(iCollectCount+"");
            starView.setText("" + performs.get(position).getCollectNums());
            // 先判断是否收藏 ,显示不同的图片
            if (UserManager.getInstance().CheckIsCollect("" + performs.get(position).getCircleId())) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_yellow_star);
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                starView.setCompoundDrawables(drawable, null, null, null); //设置左图标
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_star);
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                starView.setCompoundDrawables(drawable, null, null, null); //设置左图标
            }
        });
        tvComment = viewHolder.getView(R.id.tv_comment);
        tvComment.setText("" + performs.get(position).getCommentCount());
        mMileStoneView = viewHolder.getView(R.id.iv_milestone);
        // Only the exact string "1" shows the badge. A null value throws NullPointerException
        // here.
        if (!performs.get(position).getIsMilestone().equals("1")) {
            mMileStoneView.setVisibility(View.GONE);
        } else {
            mMileStoneView.setVisibility(View.VISIBLE);
        }
    }

    // 测量内容宽度, 据此计算九宫格每项的大小
    ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // post defers reading the width until after the current layout pass has run.
            tvContent.post(() -> {
                int iWidth = tvContent.getWidth();
                // If the width is unchanged and nonzero, the measurement has already been applied,
                // so the listener just detaches.
                if (mContentWidth == iWidth && iWidth != 0) {
                    tvContent.getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutListener);
                    return;
                }
                Log.e("------------", "pData.getAuthorAvatar()=" + iWidth);
                int iItemSize = (DensityUtil.px2dip(mContext, iWidth) - DensityUtil.px2dip(mContext, mGridPreviewView.getItemSpace() * 2)) / 3;
                Log.e("------------", "(mGridPreviewView.getItemSpace()*2)=" + DensityUtil.px2dip(mContext, mGridPreviewView.getItemSpace() * 2));
                Log.e("------------", "iItemSize=" + iItemSize);
                mGridPreviewView.setItemSize(iItemSize);

                // On the first nonzero width, the listener detaches, the width is stored and all
                // rows rebind. Rows bound earlier then take the direct sizing branch in convert. A
                // width of 0 leaves the listener attached to retry on the next layout.
                if (mContentWidth == 0 && iWidth != 0) {
                    tvContent.getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutListener);
                    mContentWidth = iWidth;
                    notifyDataSetChanged();
                }
            });
        }
    };
}
