/*
 * Stand-in for MultiItemEntity (BRVAH 2.x): an item of a BaseMultiItemQuickAdapter, telling its view type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
