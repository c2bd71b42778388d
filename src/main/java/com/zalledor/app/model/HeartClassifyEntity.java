/*
 * Serializable pairing of a heart count, kept as text, with the list of ChildHeartScoreEntity
 * sub-category scores behind it.
 */
package com.zalledor.app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing it also writes heartClassify, so each ChildHeartScoreEntity in that list must be
 * Serializable too.
 */
public class HeartClassifyEntity implements Serializable{
    private String heartCount;
    private ArrayList<ChildHeartScoreEntity> heartClassify;// 孩子的心灵成长小分类

    public String getHeartCount() {
        return heartCount;
    }

    public void setHeartCount(String heartCount) {
        this.heartCount = heartCount;
    }

    public ArrayList<ChildHeartScoreEntity> getHeartClassify() {
        return heartClassify;
    }

    public void setHeartClassify(ArrayList<ChildHeartScoreEntity> heartClassify) {
        this.heartClassify = heartClassify;
    }
}
