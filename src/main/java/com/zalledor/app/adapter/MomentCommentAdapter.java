/*
 * Shows a list of moment comments: avatar, commenter name, relative time, text and a reply button.
 * Rows come from mArrDatas, a copy of the constructor list. addData appends to it and setNewData
 * replaces it, both redrawing the whole list, and getItemCount reads the same list, so convert's
 * position indexes into it. convert fills the bound view fields for one row, and when the comment
 * answers someone, it appends the reply in a second colour. Reply clicks go to an optional
 * OnReplyListener.
 */
package com.zalledor.app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalledor.app.R;
import com.zalledor.app.model.MomentCommentEntity;
import com.zalledor.app.util.GlideUtil;
import com.zalledor.app.util.TimeUtils;
import com.zalledor.app.view.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MomentCommentAdapter extends XrecyclerAdapter {

    @BindView(R.id.iv_avatar)
    ImageView mAvaterView;
    @BindView(R.id.tv_content)
    TextView mContentView;
    @BindView(R.id.tv_name)
    TextView mNameView;
    @BindView(R.id.tv_date)
    TextView mDateView;
    @BindView(R.id.tv_reply)
    TextView mReplyBtn;

    /**
     * Backs both the item count and each row. It is separate from the list given to the
     * superclass, so later changes must go through addData or setNewData.
     */
    ArrayList<MomentCommentEntity> mArrDatas = new ArrayList<>();


    public MomentCommentAdapter(List datas, int res, Context context) {
        super(datas, res, context);
        mArrDatas.addAll(datas);
    }

    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {
        final MomentCommentEntity pEntity = mArrDatas.get(position);
        GlideUtil.setGlideImg(mContext, pEntity.getCommentatorImage(), R.mipmap.ic_avatar_default, mAvaterView);
        mNameView.setText(pEntity.getCommentatorName());
        mDateView.setText(TimeUtils.GetFriendlyTime(pEntity.getCreate_at()));

        String strContent = pEntity.getContent();
        int iTextColorBeginIndex = 0;
        // A reply is shown only when the replied name is non-null and non-empty. Example: content
        // "Hi", name "Ann" and reply "ok" give "Hi || Ann: ok". The split index is 11, so
        // characters 0–10 take color_3 and 11–12 take color_9.
        if(pEntity.getRepliedName() != null &&  pEntity.getRepliedName().length() > 0){
            strContent = strContent + " || " + pEntity.getRepliedName() + ": ";
            iTextColorBeginIndex = strContent.length();
            strContent = strContent + pEntity.getRepliedContent();
            SpannableStringBuilder span = new SpannableStringBuilder(strContent);

            span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_3)), 0, iTextColorBeginIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_9)), iTextColorBeginIndex, strContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mContentView.setText(span);
        }else {
            // Without a reply, the whole text takes color_3.
            iTextColorBeginIndex = strContent.length();
            SpannableStringBuilder span = new SpannableStringBuilder(strContent);
            span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_3)), 0, iTextColorBeginIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mContentView.setText(span);
        }

        // The listener is read when the click happens, so one set after binding still gets clicks.
        // pEntity is final, so the click reports this row's comment id and name.
        mReplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnReplyListener != null){
                    mOnReplyListener.Reply(pEntity.getCommentId(), pEntity.getCommentatorName());
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_moment_comment;
    }

    /**
     * Adds after the existing items. notifyDataSetChanged redraws every row, not just the new
     * ones.
     */
    public void addData(ArrayList<MomentCommentEntity> argDatas){
        mArrDatas.addAll(argDatas);
        notifyDataSetChanged();
    }

    /**
     * Replaces all items with argDatas and redraws the list.
     */
    public void setNewData(ArrayList<MomentCommentEntity> argDatas){
        mArrDatas.clear();
        mArrDatas.addAll(argDatas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        Log.e("------", "getItemCount=" + mArrDatas.size());
        return mArrDatas.size();
    }

    public OnReplyListener getOnReplyListener() {
        return mOnReplyListener;
    }

    public void setOnReplyListener(OnReplyListener mOnReplyListener) {
        this.mOnReplyListener = mOnReplyListener;
    }

    OnReplyListener mOnReplyListener;
    /**
     * Callback for the reply button. It receives the comment id and commenter name of the clicked
     * row.
     */
    public interface OnReplyListener{
        //回复
        void Reply(String mCommentId, String mCommentatorName);
    }
}
