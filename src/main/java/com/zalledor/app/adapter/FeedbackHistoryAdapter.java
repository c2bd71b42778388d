/*
 * Shows the user's feedback history in a recycler list, one row per entry with the sent time and
 * text and the reply time and text. Items live in the adapter's own mArrDatas. That list sets the
 * row count, addData grows it and setNewData replaces it, and both then redraw the whole list.
 * convert writes into view fields filled by the generated binding class, not into views taken from
 * the holder.
 */
package com.zalledor.app.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.zalledor.app.R;
import com.zalledor.app.model.FeedbackHistoryEntity;
import com.zalledor.app.view.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FeedbackHistoryAdapter extends XrecyclerAdapter {

    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.tv_content)
    TextView mContentView;
    @BindView(R.id.tv_reply_time)
    TextView mReplyTimeView;
    @BindView(R.id.tv_reply_content)
    TextView mReplyContentView;
    ArrayList<FeedbackHistoryEntity> mArrDatas = new ArrayList<>();

    public FeedbackHistoryAdapter(List datas, int resId, Context context) {
        super(datas, resId, context);
        mArrDatas.addAll(datas);
    }



    @Override
    public void convert(XrecyclerViewHolder holder, final int position, Context context) {

        // position must be below mArrDatas' size, which getItemCount reports, so rows follow this
        // list rather than the one given to the superclass.
        final FeedbackHistoryEntity pEntity = mArrDatas.get(position);
        mTimeView.setText(pEntity.getTime());
        mContentView.setText(pEntity.getContent());
        mReplyTimeView.setText(pEntity.getReplyTime());
        mReplyContentView.setText(pEntity.getReplyContent());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_feedback_history;
    }

    @Override
    public int getItemCount() {
        return mArrDatas.size();
    }

    /***
     * @des 添加数据
     * @param argDatas 获取的新数据
     */
    public void addData(ArrayList<FeedbackHistoryEntity> argDatas) {
        // Appends with no duplicate check, so loading the same page twice shows its entries twice.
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
    public void setNewData(ArrayList<FeedbackHistoryEntity> argDatas) {
        mArrDatas.clear();
        mArrDatas.addAll(argDatas);
        notifyDataSetChanged();
    }
}
