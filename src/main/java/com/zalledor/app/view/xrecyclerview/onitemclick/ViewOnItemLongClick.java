package com.zalledor.app.view.xrecyclerview.onitemclick;

import android.view.View;

/**
 * Row long click of an XrecyclerAdapter, with the same position as ViewOnItemClick.
 */
public interface ViewOnItemLongClick {
    void setOnItemLongClickListener(View view, int position);
}
