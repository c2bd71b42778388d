/*
 * Holds one list row's view and looks up child views by id on every getView call, without caching
 * them.
 */
package com.zalledor.app.view.xrecyclerview.xrecycleradapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of XrecyclerAdapter.
 */
public class XrecyclerViewHolder extends RecyclerView.ViewHolder {

    public XrecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}
