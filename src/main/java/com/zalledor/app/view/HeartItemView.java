/*
 * One heart tile in a set of up to nine, inflated from the item_heart layout and added as this
 * view's only child. SetPosition stores the tile's index and picks a heart and add-button image
 * pair for it, and both click handlers report that stored index to a single optional listener.
 * SetNum and SetTitle fill the text fields, and SetSelect flips the heart image's selected state.
 */
package com.zalledor.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalledor.app.R;

/**
 * One heart tile with a count, a title and an add button. Both clicks report the position given to
 * SetPosition.
 */
public class HeartItemView extends RelativeLayout implements View.OnClickListener {

    ImageView mHeartView;
    TextView mNumView;
    ImageView mAddBtn;
    TextView mTitleView;
    RelativeLayout mRelativeLayout;

    Context mContext;
    /**
     * Stays -1 until SetPosition is called, and listeners receive -1 for clicks before then.
     */
    int mPos = -1;

    public interface HeartItemViewListener {
        void OnHeartClick(int Position); //点击事件

        void OnHeartAddBtnClick(int Position); //点击加事件
    }

    HeartItemViewListener mHeartItemViewListener;

    public HeartItemView(Context context) {
        super(context);
        mContext = context;

        // Inflated without a parent, so the layout's root params are not applied and the child
        // gets the default params addView assigns.
        mRelativeLayout = (RelativeLayout) LayoutInflater.from(getContext())
            .inflate(R.layout.item_heart, null);
        addView(mRelativeLayout);

        mNumView = (TextView) mRelativeLayout.findViewById(R.id.tv_num);
        mTitleView = (TextView) mRelativeLayout.findViewById(R.id.tv_title);
        mHeartView = (ImageView) mRelativeLayout.findViewById(R.id.iv_heart_view);//心情视图
        mAddBtn = (ImageView) mRelativeLayout.findViewById(R.id.btn_add);//加号

        mAddBtn.setOnClickListener(this);
        // Both views share this handler, which tells them apart by view id.
        mHeartView.setOnClickListener(this);

    }

    /**
     * The index is stored for any value, but only 0 to 8 swap the images; other values leave
     * whatever images the layout or an earlier call set.
     */
    public void SetPosition(int argPos) {
        mPos = argPos;
        switch (argPos) {
            case 0:
                mHeartView.setImageResource(R.drawable.selector_child_heart_0);
                mAddBtn.setImageResource(R.mipmap.plus_green0);//添加绿色
                break;
            case 1:
                mHeartView.setImageResource(R.drawable.selector_child_heart_1);
                mAddBtn.setImageResource(R.mipmap.plus_purple0);//添加紫色
                break;
            case 2:
                mHeartView.setImageResource(R.drawable.selector_child_heart_2);
                mAddBtn.setImageResource(R.mipmap.plus_ching);//添加青色
                break;
            case 3:
                mHeartView.setImageResource(R.drawable.selector_child_heart_3);
                mAddBtn.setImageResource(R.mipmap.plus_blue0);//添加蓝色
                break;
            case 4:
                mHeartView.setImageResource(R.drawable.selector_child_heart_4);
                mAddBtn.setImageResource(R.mipmap.plus_pink);//添加粉色
                break;
            case 5:
                mHeartView.setImageResource(R.drawable.selector_child_heart_5);
                mAddBtn.setImageResource(R.mipmap.plus_green1);//添加绿色1
                break;
            case 6:
                mHeartView.setImageResource(R.drawable.selector_child_heart_6);
                mAddBtn.setImageResource(R.mipmap.plus_purple1);//添加紫色1
                break;
            case 7:
                mHeartView.setImageResource(R.drawable.selector_child_heart_7);
                mAddBtn.setImageResource(R.mipmap.plus_blue1);//添加蓝色1
                break;
            case 8:
                mHeartView.setImageResource(R.drawable.selector_child_heart_8);
                mAddBtn.setImageResource(R.mipmap.plus_green2);//添加绿色2
                break;
            default:
                break;
        }

    }

    /**
     * 设置计数
     */
    public void SetNum(String argCount) {
        // Prefixing "" turns a null count into the text "null" instead of throwing.
        mNumView.setText("" + argCount);
        // Sets the inflated layout back to full size on every count update, whatever scale was
        // applied to it before.
        mRelativeLayout.setScaleX(1.f);
        mRelativeLayout.setScaleY(1.f);
    }

    public void SetTitle(String argTitle) {
        mTitleView.setText("" + argTitle);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through to default and are ignored; with no listener
        // set, both clicks are dropped.
        switch (v.getId()) {
            case R.id.iv_heart_view:
                if (mHeartItemViewListener != null)
                    mHeartItemViewListener.OnHeartClick(mPos); //点击事件
                break;
            case R.id.btn_add:
                if (mHeartItemViewListener != null)
                    mHeartItemViewListener.OnHeartAddBtnClick(mPos);//点击加号
                break;
            default:
                break;
        }

    }

    public void SetSelect(boolean argFlag) {
        // Only the heart image's selected flag changes; the tile's position and listener are
        // untouched.
        mHeartView.setSelected(argFlag); //选择心情视图
    }

    public HeartItemViewListener getHeartItemViewListener() {
        return mHeartItemViewListener;
    }

    public void setHeartItemViewListener(HeartItemViewListener mHeartItemViewListener) {
        this.mHeartItemViewListener = mHeartItemViewListener;
    }

}
