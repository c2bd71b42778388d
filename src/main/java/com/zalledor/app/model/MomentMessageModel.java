/*
 * Extends BaseBeanModel with a data field holding a list of MomentMessageEntity, returned and
 * replaced as the same reference.
 */
package com.zalledor.app.model;

import java.util.ArrayList;

/**
 * Describe:心迹的消息
 */

public class MomentMessageModel extends BaseBeanModel {
    private ArrayList<MomentMessageEntity> data;

    public ArrayList<MomentMessageEntity> getData() {
        return data;
    }

    public void setData(ArrayList<MomentMessageEntity> data) {
        this.data = data;
    }
}
