/*
 * A tile whose index is below list.size() shows the picture at that item's path, loaded through
 * Glide. The tile at index list.size() is the add tile. A tap on the add tile goes to the listener
 * given to the constructor; a tap on a picture goes to the optional item listener.
 */
package com.zalledor.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalledor.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures and videos as a grid, followed by an add tile while fewer than selectMax are
 * picked. The list is the caller's own; it redraws the grid after changing it.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private Context mContext;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Nine unless setSelectMax changes it; it caps how many tiles show pictures before the add
     * tile disappears.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Worked: with max 9, 3 items give 4 tiles, the last being the add tile. 9 items give 9
        // tiles, and onBindViewHolder never sees position 9.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Holders are reused, so both views' visibility and the click listener are reset on every
        // bind.
        boolean addTile = position == list.size();
        holder.tvAdd.setVisibility(addTile ? View.VISIBLE : View.GONE);
        holder.ivImage.setVisibility(addTile ? View.GONE : View.VISIBLE);
        if (addTile) {
            // This listener is called without a null check, so the constructor needs a non-null
            // one.
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            Glide.with(mContext).load(list.get(position).getPath()).into(holder.ivImage);
            holder.itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    // The position is read at tap time, so it stays correct after items move. It
                    // is NO_POSITION (-1) if the holder has been removed.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvAdd;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }
    }
}
