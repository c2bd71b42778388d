package com.zalledor.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemClick;
import com.zalledor.app.view.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.zalledor.app.view.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;

import java.util.List;

/**
 * Base of the app's list adapters. Each row inflates getLayoutResId(), and before convert() the
 * subclass's @BindView fields are bound to that row, so convert() fills the row through them.
 * Clicks report the row's position in the list view (an XRecyclerView's header row included).
 */
public abstract class XrecyclerAdapter extends RecyclerView.Adapter<XrecyclerViewHolder> {
    protected Context mContext;
    private List datas;
    private ViewOnItemClick onItemClick;
    private ViewOnItemLongClick onItemLongClick;

    public XrecyclerAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        this.datas = datas;
        this.mContext = context;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
    }

    /**
     * The rows inflate getLayoutResId(), which returns the same layout.
     */
    public XrecyclerAdapter(List datas, int layoutResId, Context context) {
        this(datas, context, null, null);
    }

    public abstract void convert(XrecyclerViewHolder holder, int position, Context context);

    public abstract int getLayoutResId();

    @Override
    public XrecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new XrecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false));
    }

    @Override
    public void onBindViewHolder(final XrecyclerViewHolder holder, int position) {
        ButterKnife.bind(this, holder.itemView);
        if (onItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.setOnItemClickListener(v, holder.getLayoutPosition());
                }
            });
        }
        if (onItemLongClick != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick.setOnItemLongClickListener(v, holder.getLayoutPosition());
                    return true;
                }
            });
        }
        convert(holder, position, mContext);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
