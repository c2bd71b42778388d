/*
 * Binds a list of card records to rows of a recycler list, with each row showing an avatar loaded
 * through Glide, card name, price, expiry date, organisation name, left/total count and a
 * background chosen from those counts. The adapter keeps its own copy of the records in datas,
 * which convert and getItemCount read, and setData replaces or extends that copy before redrawing.
 * The row views are annotated fields that CourseCardItemAdapter_ViewBinding fills by id, and
 * convert writes into them. The history button opens CardHistoryActivity with the row's card id.
 */
package com.zalledor.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.library.utils.DateUtil;
import com.android.library.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.zalledor.app.R;
import com.zalledor.app.activity.CardHistoryActivity;
import com.zalledor.app.model.OrgEntity;
import com.zalledor.app.util.ResourcesUtils;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.zalledor.app.view.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CourseCardItemAdapter extends XrecyclerAdapter {


    @BindView(R.id.iv_card_bg)
    ImageView ivCardBg;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_price)
    TextView tvCardPrice;
    @BindView(R.id.tv_card_term)
    TextView tvCardTerm;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.btn_history)
    Button btnHistory;
    @BindView(R.id.tv_remainder)
    TextView tvRemainder;
    private Context mContext;
    /**
     * Holds the records that convert and getItemCount use.
     */
    private ArrayList<OrgEntity> datas;

    /**
     * Copies the raw list's elements into a new list, so later edits to the caller's list are not
     * seen; each element is treated as an OrgEntity.
     */
    public CourseCardItemAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        this.datas = new ArrayList<>();
        mContext = context;
        this.datas.addAll(datas);
    }

    /**
     * A true isClear replaces the rows and false appends them; a null isClear throws on unboxing,
     * and every row is redrawn afterwards.
     */
    public void setData(ArrayList<OrgEntity> argList, Boolean isClear) {
        if (isClear) {
            datas.clear();
        }
        datas.addAll(argList);
        notifyDataSetChanged();

    }


    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {
        Glide.with(context)
                .load(datas.get(position).getOrgImage())
                .into(ivAvatar);
        tvCardName.setText(datas.get(position).getCardName());
        // Price is a numeric string in hundredths and integer division drops the rest, so "1999"
        // shows ¥19; a non-numeric price throws NumberFormatException.
        tvCardPrice.setText("¥" + (Integer.parseInt(datas.get(position).getPrice()) / 100));
        // When endTime is empty the term text is cleared. Otherwise it must parse as a long.
        if (!TextUtils.isEmpty(datas.get(position).getEndTime())) {
            tvCardTerm.setText("有效期:" + DateUtil.getDate(Long.valueOf(datas.get(position).getEndTime()), "yyyy-MM-dd"));
        } else {
            tvCardTerm.setText("");
        }
        tvOrgName.setText(datas.get(position).getOrgName());
        // Shows left over total, for example 3/10.
        tvRemainder.setText(datas.get(position).getLeftCount() + "/" + datas.get(position).getTotalCount());
        // Totals below 30 get purple, totals above 30 with fewer than 50 left get green, and all
        // else is blue, including a total of exactly 30 or total 60 with 55 left.
        if (Integer.valueOf(datas.get(position).getTotalCount()) < 30) {
            ivCardBg.setBackground(ResourcesUtils.getDrawable(R.mipmap.ic_card_bg_purple));
        } else if (Integer.valueOf(datas.get(position).getTotalCount()) > 30 && Integer.valueOf(datas.get(position).getLeftCount()) < 50) {
            ivCardBg.setBackground(ResourcesUtils.getDrawable(R.mipmap.ic_card_bg_green));
        } else {
            ivCardBg.setBackground(ResourcesUtils.getDrawable(R.mipmap.ic_card_bg_blue));
        }

        // The lambda captures this row's position, and the card id is sent under the "cardId"
        // extra.
        btnHistory.setOnClickListener(v -> {
            context.startActivity(new Intent(mContext, CardHistoryActivity.class)
                    .putExtra("cardId", datas.get(position).getCardId()));
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_card;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

}
