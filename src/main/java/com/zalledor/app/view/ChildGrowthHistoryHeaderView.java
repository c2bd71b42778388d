/*
 * Header for a child's growth history: nine heart items placed at fixed design coordinates, plus
 * an "all" tab, with the selected category reported to a listener. The constructor inflates the
 * layout and calls UpdateType, which creates and positions the nine HeartItemViews.
 * UpdateChildScore fetches the child's heart scores, fills the leading items with each category's
 * count and name, hides the rest, and shows the total on the "all" tab. Tapping a heart selects
 * only that heart and reports its category. Tapping "all" clears every heart and reports "0". A
 * heart's add button opens AddCircleActivity with that category, the child id and type 4.
 */
package com.zalledor.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.utils.DensityUtil;
import com.android.library.utils.U;
import com.zalledor.app.R;
import com.zalledor.app.activity.AddCircleActivity;
import com.zalledor.app.model.ChildHeartScoreEntity;
import com.zalledor.app.model.ChildHeartScoreModel;
import com.zalledor.app.model.HeartClassifyEntity;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;

import java.util.ArrayList;

public class ChildGrowthHistoryHeaderView extends RelativeLayout implements HeartItemView.HeartItemViewListener, View.OnClickListener {

    private final Context mContext;
    private final RelativeLayout pRelativeLayout;
    /**
     * Design coordinates of the nine hearts, scaled from a 375dp-wide layout; index i positions
     * item i.
     */
    ArrayList<Point> arrPoint;

    TextView mAllHistory;

    String mChildId;

    ArrayList<HeartItemView> mArrHeartItemViews;

    /**
     * Categories from the last fetch that returned data, in order, so index i maps to heart item
     * i; the list stays empty until such a fetch.
     */
    ArrayList<ChildHeartScoreEntity> mScoreLists;

    public ChildGrowthHistoryHeaderView(Context context) {
        super(context);
        this.mContext = context;
        pRelativeLayout = (RelativeLayout)LayoutInflater.from(getContext()).inflate(R.layout.growth_history_header, null);
        addView(pRelativeLayout);
        mAllHistory = (TextView)pRelativeLayout.findViewById(R.id.tv_all_history);
        mAllHistory.setSelected(true);
        mAllHistory.setOnClickListener(this);
        arrPoint = new ArrayList<>();
        mArrHeartItemViews = new ArrayList<>();
        mScoreLists = new ArrayList<>();
        UpdateType();
    }

    /**
     * Builds the items in the same order as arrPoint, so item i and point i always belong
     * together.
     */
    public void UpdateType(){
        arrPoint.add(new Point(185,144));
        arrPoint.add(new Point(118,96));
        arrPoint.add(new Point(190,45));
        arrPoint.add(new Point(260,95));
        arrPoint.add(new Point(252,195));
        arrPoint.add(new Point(115,195));
        arrPoint.add(new Point(325,150));
        arrPoint.add(new Point(48,152));
        arrPoint.add(new Point(45,56));

        // The width is read from the "screenWidth" preference, with 360dp converted to pixels
        // given as the default.
        String strScreenWidth = "" + U.getPreferences("screenWidth", "" + DensityUtil.dip2px(mContext, 360));
        float fScreenWidth = Float.parseFloat(strScreenWidth);

        for(int i = 0; i < 9; i ++){
            HeartItemView pHeartItemView = new HeartItemView(mContext);
            pRelativeLayout.addView(pHeartItemView);
            pHeartItemView.setHeartItemViewListener(this);
            mArrHeartItemViews.add(pHeartItemView);
            Point point = arrPoint.get(i);
            // Worked example: at 1080 px width and density 3, 375dp is 1125 px, so the scale is
            // 0.96; point (185,144) offset by 51 gives (134,93), which scales to about
            // (128.6,89.3) dp and then to about (386,268) px.
            float fWidthScale = fScreenWidth / DensityUtil.dip2px(mContext, 375);
            pHeartItemView.setX(DensityUtil.dip2px(mContext, (point.x - 51)*fWidthScale));
            pHeartItemView.setY(DensityUtil.dip2px(mContext, (point.y - 51)*fWidthScale));
            pHeartItemView.SetPosition(i);
        }
    }

    /**
     * argActivity is used only to log out when the server returns status 1002 or 1011.
     */
    public void UpdateChildScore(String argChildId, final Activity argActivity) {
        mChildId = argChildId;
        HttpManager.getInstance().doGetChildScoreList("doGetChildScoreList", "" + mChildId,
                new HttpCallBack<ChildHeartScoreModel>() {
                    @Override
                    public void onSuccess(ChildHeartScoreModel data) {
                        ArrayList<HeartClassifyEntity> arrHeartScores = data.getData();
                        int iHeartCount = 0;
                        // An empty data list keeps the previous mScoreLists and shows a total of
                        // 0.
                        if (arrHeartScores.size() > 0) {
                            HeartClassifyEntity pHeartClassifyEntity = arrHeartScores.get(0);
                            iHeartCount = Integer.parseInt(pHeartClassifyEntity.getHeartCount());
                            mScoreLists = pHeartClassifyEntity.getHeartClassify();
                        }
                        for (int i = 0; i < mScoreLists.size(); i++) {
                            ChildHeartScoreEntity pEntity = mScoreLists.get(i);
                            // Categories beyond the nine items are skipped and never shown.
                            if (mArrHeartItemViews.size() > i) {
                                HeartItemView pHeartItemView = mArrHeartItemViews.get(i);
                                pHeartItemView.setVisibility(VISIBLE);
                                pHeartItemView.SetNum("" + pEntity.getCount());
                                pHeartItemView.SetTitle("" + pEntity.getClassify());
                            }
                        }
                        mAllHistory.setText("全部 " + iHeartCount);
                        // Hides the items past the category count; for example, 5 categories show
                        // items 0 to 4 and hide items 5 to 8.
                        for (int i = mScoreLists.size(); i < mArrHeartItemViews.size(); i++) {
                            HeartItemView pHeartItemView = mArrHeartItemViews.get(i);
                            pHeartItemView.setVisibility(GONE);
                        }

                    }

                    @Override
                    public void onFail(int statusCode, String errorMsg) {
                        // Only these two codes show the "logged in elsewhere" toast and log out;
                        // other failures are ignored.
                        if(statusCode == 1002 || statusCode == 1011){
                            U.showToast("该账户在异地登录!");
                            HttpManager.getInstance().dologout(argActivity);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("---------", "doGetChildScoreList onError" + throwable.toString());
                    }
                });
    }

    @Override
    public void OnHeartClick(int iPos) {
        for(int i = 0; i < mArrHeartItemViews.size(); i ++){
            HeartItemView pView = mArrHeartItemViews.get(i);
            if(iPos == i){
                pView.SetSelect(true);
                // The listener fires only when the tapped slot has loaded category data, but the
                // selection changes either way.
                if(mClassifyChangedListener != null && mScoreLists.size() > iPos){
                    ChildHeartScoreEntity pEntity = mScoreLists.get(iPos);
                    mClassifyChangedListener.OnClassifyChangedListener("" + pEntity.getClassify());
                }
            }else{
                pView.SetSelect(false);
            }
        }
        mAllHistory.setSelected(false);
    }

    @Override
    public void OnHeartAddBtnClick(int iPos) {
        Bundle bundle = new Bundle();
        // If the slot has no loaded data, the activity starts with only the child id and the type.
        if(mScoreLists.size() > iPos){
            bundle.putSerializable("ChildHeartScoreEntity",mScoreLists.get(iPos));
        }

        bundle.putString("mChildId",mChildId);
        bundle.putInt("type", 4);
        mContext.startActivity(new Intent(getContext(),AddCircleActivity.class).putExtras(bundle));
    }

    @Override
    public void onClick(View view) {
        mAllHistory.setSelected(true);
        for(int i = 0; i < mArrHeartItemViews.size(); i ++){
            HeartItemView pView = mArrHeartItemViews.get(i);
            pView.SetSelect(false);
        }

        // "0" is the classify value sent for the "all" tab.
        if(mClassifyChangedListener != null){
            mClassifyChangedListener.OnClassifyChangedListener("0");
        }
    }

    public interface OnClassifyChangedListener{
        void OnClassifyChangedListener(String classify);
    }

    public OnClassifyChangedListener getClassifyChangedListener() {
        return mClassifyChangedListener;
    }

    public void setClassifyChangedListener(OnClassifyChangedListener mClassifyChangedListener) {
        this.mClassifyChangedListener = mClassifyChangedListener;
    }

    OnClassifyChangedListener mClassifyChangedListener;
}
