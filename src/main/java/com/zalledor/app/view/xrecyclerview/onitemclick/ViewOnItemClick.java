package com.zalledor.app.view.xrecyclerview.onitemclick;

import android.view.View;

/**
 * Row click of an XrecyclerAdapter. The position is the row's place in the list view, so in an
 * XRecyclerView it counts the refresh header row: the first data row is position 1.
 */
public interface ViewOnItemClick {
    void setOnItemClickListener(View view, int position);
}
