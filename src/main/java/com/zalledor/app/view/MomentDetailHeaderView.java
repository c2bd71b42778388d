/*
 * Builds the header of a moment's detail screen and handles taps on its star, collect and share
 * areas. SetData stores a MomentMessageEntity and fills in the child and author rows, the text,
 * the media grid, the date and the counters. It must run before any tap, because onClick reads and
 * changes that entity. Each tap first calls UserManager, then changes the entity's string counters
 * locally and has SetSocialNums redraw them all. A global layout listener sizes the media grid
 * cells once, to a third of the content width minus two item gaps.
 */
package com.zalledor.app.view;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.utils.DensityUtil;
import com.android.library.view.CircleImageView;
import com.zalledor.app.R;
import com.zalledor.app.activity.BaseActivity;
import com.zalledor.app.application.MyApplication;
import com.zalledor.app.model.MomentMessageEntity;
import com.zalledor.app.user.UserManager;
import com.zalledor.app.util.GlideUtil;
import com.zalledor.app.util.TimeUtils;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class MomentDetailHeaderView extends RelativeLayout implements View.OnClickListener {

    MomentMessageEntity mMomentMessageEntity;
    TextView mChildNameView;
    TextView mDateView;
    CircleImageView mChildHeadIconView;
    TextView mParentNameView;
    CircleImageView mParentHeadIconView;
    TextView mCommentAdviseView;
    GridPreviewView mGridPreviewView;
    TextView mContentView;
    LinearLayout mLinearLayout;
    TextView mReadNumView;
    TextView mShareNumView;
    TextView mLikeNumView;
    TextView mCommentNumView;
    RelativeLayout mStarLayout;
    RelativeLayout mShareLayout;
    RelativeLayout mLikeLayout;
    RelativeLayout mrlCommentNum;
    ImageView mCollectView;
    public MomentDetailHeaderView(BaseActivity context) {
        super(context);
        mContext = context;
        // The layout is inflated with a null root, so the root element's XML layout params are not
        // applied before addView wraps it with defaults.
        mLinearLayout = (LinearLayout) LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.view_moment_detail_header,null);
        addView(mLinearLayout);
        mChildNameView = (TextView) mLinearLayout.findViewById(R.id.tv_name);
        mChildHeadIconView = (CircleImageView) mLinearLayout.findViewById(R.id.iv_avatar);
        mDateView = (TextView) mLinearLayout.findViewById(R.id.tv_date);
        mParentNameView = (TextView) mLinearLayout.findViewById(R.id.tv_parent_name);
        mParentHeadIconView = (CircleImageView) mLinearLayout.findViewById(R.id.iv_parent_icon);
        mCommentAdviseView = (TextView) mLinearLayout.findViewById(R.id.tv_advise_num);
        mCollectView=(ImageView) mLinearLayout.findViewById(R.id.ic_star);
        mGridPreviewView = (GridPreviewView) mLinearLayout.findViewById(R.id.gpv_image_video);
        // The grid keeps the hosting activity in a field it reads itself, so it gets it right
        // after lookup, before any data is shown.
        mGridPreviewView.mActivity = context;
        mContentView = (TextView) mLinearLayout.findViewById(R.id.tv_content);
        mReadNumView = (TextView) mLinearLayout.findViewById(R.id.tv_read_num);
        mShareNumView = (TextView) mLinearLayout.findViewById(R.id.tv_share_num);
        mLikeNumView = (TextView) mLinearLayout.findViewById(R.id.tv_like_num);
        mCommentNumView = (TextView) mLinearLayout.findViewById(R.id.tv_comment_num);

        mStarLayout = (RelativeLayout) mLinearLayout.findViewById(R.id.rl_star);
        mShareLayout = (RelativeLayout) mLinearLayout.findViewById(R.id.rl_share);
        mLikeLayout = (RelativeLayout) mLinearLayout.findViewById(R.id.rl_like);
        mrlCommentNum=(RelativeLayout)mLinearLayout.findViewById(R.id.rl_comment_num);
        // The comment-count row stays hidden even though SetSocialNums still writes its text, and
        // it gets no click listener.
        mrlCommentNum.setVisibility(View.GONE);

        mStarLayout.setOnClickListener(this);
        mShareLayout.setOnClickListener(this);
        mLikeLayout.setOnClickListener(this);

    }
    String mChildId;

    public void SetChildId(String argChildId) {
        mChildId = argChildId;
    }

    public void SetChildInfo(String argName, String argHeadImage) {
        mChildNameView.setText("" + argName);
        // GlideUtil loads the avatar into the circular view and shows the default avatar resource
        // as its fallback image.
        GlideUtil.setGlideImg(mContext, argHeadImage, R.mipmap.ic_avatar_default, mChildHeadIconView);
    }

    public void SetParentInfo(String argName, String argHeadImage) {
        mParentNameView.setText("" + argName);
        GlideUtil.setGlideImg(mContext, argHeadImage, R.mipmap.ic_avatar_default, mParentHeadIconView);
    }

    public void SetAdviseNum(int argNum) {
        // The count goes into a fixed phrase, so 5 shows the phrase with 5 in it.
        mCommentAdviseView.setText("收到鼓励和建议" + argNum + "条");
    }
    BaseActivity mContext;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_star:
                // UserManager records the star, then the local count rises by one (for example "7"
                // becomes "8") so the header updates without a reload.
                UserManager.getInstance().AddStar(mMomentMessageEntity.getCircleId(), mContext);
                int iStar = Integer.parseInt(mMomentMessageEntity.getStarCount());
                mMomentMessageEntity.setStarCount("" + (iStar + 1));
                SetSocialNums();
                break;
            case R.id.rl_like:
                // Collect is a toggle chosen by UserManager's current state for this circle id.
                // Removing clamps at zero, so "0" stays "0", and adding raises the count by one.
                if (UserManager.getInstance().CheckIsCollect(mMomentMessageEntity.getCircleId())) {
                    UserManager.getInstance().RemoveCollect(mMomentMessageEntity.getCircleId(), mContext);
                    int iCollect = Integer.parseInt(mMomentMessageEntity.getCollectNums());
                    mMomentMessageEntity.setCollectNums("" + Math.max(0, iCollect - 1));
                    SetSocialNums();
                } else {
                    UserManager.getInstance().AddCollect(mMomentMessageEntity.getCircleId(), mContext);
                    int iCollect = Integer.parseInt(mMomentMessageEntity.getCollectNums());
                    mMomentMessageEntity.setCollectNums("" + (iCollect + 1));
                    SetSocialNums();
                }
                break;
            case R.id.rl_share:
                // The media field is a '#'-separated list of URLs, and only the first entry is
                // used for the share thumbnail.
                String[] arrUrls = mMomentMessageEntity.getPngOravis().split("#");
                if (arrUrls.length > 0) {
                    String pUrl = arrUrls[0];
                    String prevImageUrl = pUrl;
                    if (!GridPreviewView.CheckIsImage(pUrl)) {
                        // A first entry that is not an image is treated as a video, and its
                        // preview URL swaps every "mp4" for "jpg", so ".../a.mp4" becomes
                        // ".../a.jpg".
                        prevImageUrl = pUrl.replace("mp4", "jpg");
                    }
                    UMImage image = new UMImage(mContext, prevImageUrl);//网络图片

                    // The shared page is picked by the child's id as a query parameter, not by the
                    // circle id.
                    String shareUrl = "http://share.example/index.php/Home/Growup/index?id="+mMomentMessageEntity.getChildId();

                    UMWeb web = new UMWeb(shareUrl);
                    web.setTitle(""+mMomentMessageEntity.getChildName() + "宝宝的成长记录很棒哦，快来围观一下 ");//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription("爱成长-成长记录一家分享");//描述

                    // The dialog gets the UMWeb object to share. Its click listener has an empty
                    // body, so nothing happens here after a click.
                    new RecoDialog(mContext, web, 0, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }
                break;
        }
    }
    ChildHeadImageListener childHeadImageListener;

    public ChildHeadImageListener getChildHeadImageListener() {
        return childHeadImageListener;
    }

    public void setChildHeadImageListener(ChildHeadImageListener childHeadImageListener) {
        this.childHeadImageListener = childHeadImageListener;
    }

    public interface ChildHeadImageListener {
        /**
         * The callback receives a child id as a String.
         */
        void OnChildHeadImageClicked(String childId);
    }

    /**
     * Each call replaces the entity that later taps and SetSocialNums read.
     */
    public void SetData(MomentMessageEntity argEntity) {
        mMomentMessageEntity = argEntity;
        SetChildInfo(mMomentMessageEntity.getChildName(), mMomentMessageEntity.getChildImage());
        SetParentInfo(mMomentMessageEntity.getAuthorNickname(), mMomentMessageEntity.getAuthorAvatar());
        Log.e(" ------", mMomentMessageEntity.getContent());
        mContentView.setText(mMomentMessageEntity.getContent());
        mGridPreviewView.ShowImageOrVideo(mMomentMessageEntity.getPngOravis());
        // A listener added here removes itself after its first posted run, so each SetData call
        // sizes the grid once.
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        // The time field is parsed as a long and formatted with the pattern "yyyy-MM-dd HH:mm".
        mDateView.setText(TimeUtils.getDateToString(Long.parseLong(mMomentMessageEntity.getTime()), "yyyy-MM-dd HH:mm"));
        SetSocialNums();

    }

    /**
     * Keeps the first content width the layout runnable sees, and only while it is still 0.
     */
    int mContentWidth = 0;

    //添加布局渲染监听器,为了更新gridpreview布局宽度
    ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Posting defers the measuring until after the current layout pass, so getWidth
            // returns the laid-out width.
            mContentView.post(new Runnable() {
                @Override
                public void run() {
                    int iWidth = mContentView.getWidth();
                    Log.e("------------", "pData.getAuthorAvatar()=" + iWidth);

                    // Both widths are turned into dp before subtracting. If px2dip maps 1080 px to
                    // 360 and the doubled 15 px gap (30 px) to 10, then (360 - 10) / 3 = 116 by
                    // integer division.
                    int iItemSize = (DensityUtil.px2dip(mContext, iWidth) - DensityUtil.px2dip(mContext, mGridPreviewView.getItemSpace() * 2)) / 3;
                    Log.e("------------", "(mGridPreviewView.getItemSpace()*2)=" + DensityUtil.px2dip(mContext, mGridPreviewView.getItemSpace() * 2));
                    Log.e("------------", "iItemSize=" + iItemSize);
                    mGridPreviewView.setItemSize(iItemSize);
                    // Removing the listener stops later layout passes from setting the item size
                    // again.
                    mContentView.getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutListener);
                    if (mContentWidth == 0) {
                        mContentWidth = iWidth;
                    }
                }
            });
        }
    };

    private void SetSocialNums() {
        // The star count is shown in the read-number view. The like view shows the collect count.
        mReadNumView.setText("" + mMomentMessageEntity.getStarCount());
        mShareNumView.setText("" + mMomentMessageEntity.getShareNums());
        mLikeNumView.setText("" + mMomentMessageEntity.getCollectNums());
        mCommentNumView.setText("" + mMomentMessageEntity.getCommentCount());
        // The icon is yellow when UserManager reports this circle as collected. It is re-checked
        // on every redraw, so it follows the toggle in onClick.
        if (UserManager.getInstance().CheckIsCollect("" + mMomentMessageEntity.getCircleId())) {
            mCollectView.setImageResource(R.mipmap.ic_yellow_star);
        } else {
            mCollectView.setImageResource(R.mipmap.ic_star);
        }
    }
}
