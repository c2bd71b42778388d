/*
 * Avatar and name tile for one child; tapping either one forwards the child id given at
 * construction to the registered ChildHeadImageListener. SetChildInfo fills in the name and loads
 * the image with Glide, using the boy placeholder when sex is "1" and the girl placeholder
 * otherwise.
 */
package com.zalledor.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.view.CircleImageView;
import com.zalledor.app.R;
import com.zalledor.app.application.MyApplication;
import com.zalledor.app.model.ChildEntity;
import com.zalledor.app.util.GlideUtil;

public class ChildHeadImageView extends RelativeLayout implements View.OnClickListener{

    ChildHeadImageListener childHeadImageListener;
    Context mContext;
    LinearLayout mLinearLayout;
    CircleImageView mHeadIconView;
    /**
     * Set only by the constructor and sent unchanged on every tap, regardless of the entity later
     * passed to SetChildInfo.
     */
    String mChildId;

    TextView mNameView;

    public ChildHeadImageView(Context argContext, String argChildId){
        super(argContext);

        mContext = argContext;
        mChildId = argChildId;

        // Both the name and the avatar get this view as their click listener, so a tap on either
        // one produces the same callback.
        mLinearLayout = (LinearLayout)LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.view_child_icon, null);
        addView(mLinearLayout);
        mNameView = (TextView) mLinearLayout.findViewById(R.id.tv_child_name);
        mHeadIconView = (CircleImageView)mLinearLayout.findViewById(R.id.iv_child_head_image);
        mNameView.setOnClickListener(this);
        mHeadIconView.setOnClickListener(this);
    }

    public void SetChildInfo(ChildEntity argChild){
        mNameView.setText(argChild.getChildName());
        Log.e("-------------", "argChild.getChildImg()=" + argChild.getChildImg());
        // TextUtils.equals accepts a null sex, and a null sex falls through to the girl
        // placeholder.
        if(TextUtils.equals(argChild.getSex(), "1")) {
            GlideUtil.setGlideImg(mContext, argChild.getChildImg(), R.mipmap.ic_boye_default, mHeadIconView);
        }else{
            GlideUtil.setGlideImg(mContext, argChild.getChildImg(), R.mipmap.ic_girl_default, mHeadIconView);
        }
    }



    @Override
    public void onClick(View v) {
        // Taps that arrive before a listener is set are dropped.
        if(childHeadImageListener != null){
            childHeadImageListener.OnChildHeadImageClicked(mChildId);
        }
    }

    public interface ChildHeadImageListener{
        void OnChildHeadImageClicked(String childId);
    }

    public ChildHeadImageListener getChildHeadImageListener() {
        return childHeadImageListener;
    }

    public void setChildHeadImageListener(ChildHeadImageListener childHeadImageListener) {
        this.childHeadImageListener = childHeadImageListener;
    }
}
