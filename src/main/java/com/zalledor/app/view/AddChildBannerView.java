/*
 * Banner that shows one avatar per child plus an add-child button, and routes taps to the add and
 * detail screens. SetChilds rebuilds the avatar row only when UserManager reports a child-update
 * timestamp different from the one last shown. It then resizes the banner: full width with a
 * rectangular background for more than two children, wrap-content with rounded corners otherwise.
 * Each ChildHeadImageView reports its taps back through OnChildHeadImageClicked, which opens the
 * detail screen for that child id. Both constructors inflate the same layout and wire up the same
 * views.
 */
package com.zalledor.app.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.library.utils.DensityUtil;
import com.zalledor.app.R;
import com.zalledor.app.activity.AddChildActivity;
import com.zalledor.app.activity.ChildDetailActivity;
import com.zalledor.app.application.MyApplication;
import com.zalledor.app.model.ChildEntity;
import com.zalledor.app.user.UserManager;

import java.util.ArrayList;

public class AddChildBannerView extends RelativeLayout implements View.OnClickListener, ChildHeadImageView.ChildHeadImageListener{

    Context mContext;

    /**
     * Zero means no rebuild has happened yet, which forces the first SetChilds call to build the
     * row.
     */
    public long mLastChildsUpdateTime = 0;

    RelativeLayout mBannerLayout;

    LinearLayout mAddChildView;
    LinearLayout mChildsView;

    /**
     * Tracks the avatars added to mChildsView so that a later rebuild can remove them from the
     * row.
     */
    ArrayList<ChildHeadImageView> mArrChilds;

    public AddChildBannerView(Context argContext){
        super(argContext);
        this.mContext = argContext;
        // Inflated with the application context and no parent, so the XML root's layout params are
        // not applied; SetChilds sets them explicitly.
        mBannerLayout = (RelativeLayout)LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.view_child_banner, null);
        addView(mBannerLayout);
        mAddChildView = (LinearLayout)mBannerLayout.findViewById(R.id.ll_add_child);
        mChildsView = (LinearLayout)mBannerLayout.findViewById(R.id.ll_childs);
        mArrChilds = new ArrayList<>();
        mAddChildView.setOnClickListener(this);
    }

    public AddChildBannerView(Context argContext,AttributeSet arrAttrs){
        super(argContext,arrAttrs);
        this.mContext = argContext;
        mBannerLayout = (RelativeLayout)LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.view_child_banner, null);
        addView(mBannerLayout);
        mAddChildView = (LinearLayout)mBannerLayout.findViewById(R.id.ll_add_child);
        mChildsView = (LinearLayout)mBannerLayout.findViewById(R.id.ll_childs);
        mArrChilds = new ArrayList<>();
        mAddChildView.setOnClickListener(this);
    }

    @Override
    public void onClick(View argView) {
        switch (argView.getId()){

            case R.id.ll_add_child:
                Intent pIntent = new Intent(mContext, AddChildActivity.class);
                mContext.startActivity(pIntent);
                break;
        }
    }

    /**
     * Example: if the last shown time is 5 and UserManager now reports 7, the old avatars are
     * removed and the row is rebuilt; if it still reports 5, the call does nothing even when
     * arrDatas has changed.
     */
    public void SetChilds(ArrayList<ChildEntity> arrDatas){
        //如果孩子信息更新过，才刷新
        if((mLastChildsUpdateTime == 0)||(mLastChildsUpdateTime != UserManager.getInstance().getLastChildsUpdate())) {
            mLastChildsUpdateTime = UserManager.getInstance().getLastChildsUpdate();
            for(ChildHeadImageView pView : mArrChilds){
                mChildsView.removeView(pView);
            }
            for(int i = 0; i < arrDatas.size();i ++){
                ChildHeadImageView pImageView = new ChildHeadImageView(mContext, arrDatas.get(i).getChildId());
                pImageView.setChildHeadImageListener(this);
                mChildsView.addView(pImageView);
                pImageView.SetChildInfo(arrDatas.get(i));
                mArrChilds.add(pImageView);
            }

            // Three or more children stretch the banner to match the parent, while one or two keep
            // it wrap-content; in both cases the height is fixed at 42dp converted to pixels, and
            // the banner is centred.
            if (arrDatas.size() > 2) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 42));
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mBannerLayout.setLayoutParams(layoutParams);
                mBannerLayout.setBackground(getResources().getDrawable(R.drawable.shape_add_child_bg_rect));
            }else{
                mBannerLayout.setBackground(getResources().getDrawable(R.drawable.shape_add_child_bg_corner));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(mContext, 42));
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mBannerLayout.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void OnChildHeadImageClicked(String argChildId) {
        // The child id is sent as a string extra together with type "2".
        mContext.startActivity(new Intent(mContext, ChildDetailActivity.class).
                putExtra("childId", "" + argChildId).
                putExtra("type", "2"));

    }
}
