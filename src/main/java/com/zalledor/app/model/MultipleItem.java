package com.zalledor.app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the feedback screen; its item type picks the row layout.
 */
public class MultipleItem implements MultiItemEntity {
    private int itemType;

    public MultipleItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
