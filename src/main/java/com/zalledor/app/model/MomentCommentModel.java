/*
 * A BaseBeanModel subclass whose single data field carries a list of MomentCommentEntity; the
 * getter returns the stored list itself.
 */
package com.zalledor.app.model;

import java.util.ArrayList;

/**
 * Describe:心迹的评论数据
 */

public class MomentCommentModel extends BaseBeanModel {
    private ArrayList<MomentCommentEntity> data;

    public ArrayList<MomentCommentEntity> getData() {
        return data;
    }

    public void setData(ArrayList<MomentCommentEntity> data) {
        this.data = data;
    }
}
