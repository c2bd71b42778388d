/*
 * A BaseBeanModel subclass wrapping a list of HeartClassifyEntity, each a heart count with its
 * sub-category scores.
 */
package com.zalledor.app.model;

import java.util.ArrayList;

/**
 * Describe:孩子的心灵成长数据
 */

public class ChildHeartScoreModel extends BaseBeanModel {
    private ArrayList<HeartClassifyEntity> data;

    public ArrayList<HeartClassifyEntity> getData() {
        return data;
    }

    public void setData(ArrayList<HeartClassifyEntity> data) {
        this.data = data;
    }
}
