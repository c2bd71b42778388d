/*
 * Shows course notices in a recycler list, one row per notice with a friendly creation time, the
 * notice title, the organisation name and an avatar. Tapping a row opens the notice detail screen
 * and passes it the whole entity. The adapter keeps its own copy of the items in mArrDatas, and
 * that list drives getItemCount, convert, addData and setNewData. The row views are fields filled
 * by the generated binding class, and convert writes into those fields rather than reading views
 * from the holder it receives.
 */
package com.zalledor.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.library.view.CircleImageView;
import com.zalledor.app.R;
import com.zalledor.app.activity.CourseNoticeDetailActivity;
import com.zalledor.app.model.MessageEntity;
import com.zalledor.app.util.GlideUtil;
import com.zalledor.app.util.TimeUtils;
import com.zalledor.app.view.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CourseNoticeAdapter extends XrecyclerAdapter {

    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.tv_content)
    TextView mContentView;
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.iv_icon)
    CircleImageView mIconView;
    @BindView(R.id.ll_notice)
    LinearLayout mNoticeLayout;
    /**
     * Filled from the constructor list and changed only by addData and setNewData; any position
     * passed to convert must be below its size.
     */
    ArrayList<MessageEntity> mArrDatas = new ArrayList<>();

    public CourseNoticeAdapter(List datas, int resId, Context context) {
        super(datas, resId, context);
        mArrDatas.addAll(datas);
    }



    @Override
    public void convert(XrecyclerViewHolder holder, final int position, Context context) {

        // Declared final so the click listener created below can still send this entity when the
        // row is tapped later.
        final MessageEntity pEntity = mArrDatas.get(position);
        mTimeView.setText(TimeUtils.GetFriendlyTime(pEntity.getCreate_at()));
        mContentView.setText(pEntity.getTitle());
        // Appending an empty string turns a null organisation name into the text "null" instead of
        // passing null to setText.
        mTitleView.setText(pEntity.getOrgName()+"");
        //设置头像
        GlideUtil.setGlideImg(mContext,pEntity.getHeadImage(),R.mipmap.ic_avatar_default,mIconView);
        //通知详情
        mNoticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //传值
                Intent pIntent=new Intent(mContext, CourseNoticeDetailActivity.class);
                // The entity goes into a Bundle under "messageEntity", and that Bundle goes into
                // the intent under "messageData", so the detail screen must unwrap both keys in
                // that order.
                Bundle bundle=new Bundle();
                bundle.putSerializable("messageEntity",pEntity);
                pIntent.putExtra("messageData",bundle);
                mContext.startActivity(pIntent);
            }
        });

        Log.d("------------","pEntity="+pEntity.toString());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_notice;
    }

    /***
     * @des 添加数据
     * @param argDatas 获取的新数据
     */
    public void addData(ArrayList<MessageEntity> argDatas) {
        // Appends without checking for duplicates: a page of 10 after 20 loaded items gives a
        // count of 30. The whole list is then redrawn.
        mArrDatas.addAll(argDatas);
        notifyDataSetChanged();
    }

    /***
     * @doc 刷新数据
     * @param argDatas 新数据
     * 将mArrDatas的加载更多的内容全部清除,并将刷新后获取的新数据传出
     * mArrDatas.addAll(datas)内容添加进mArrDatas
     * notifyDataSetChanged()表示更新RecyclerView操作
     */
    public void setNewData(ArrayList<MessageEntity> argDatas) {
        // With an empty argDatas the list ends up empty and getItemCount returns 0.
        mArrDatas.clear();
        mArrDatas.addAll(argDatas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mArrDatas.size();
    }
}
