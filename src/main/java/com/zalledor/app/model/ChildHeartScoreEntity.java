/*
 * Pairs a category name with its count, both strings, in a read-only Serializable record.
 */
package com.zalledor.app.model;

import java.io.Serializable;

/**
 * Describe:心灵成长小分类
 */
public class ChildHeartScoreEntity implements Serializable {
    private String classify;
    private String count;

    public String getClassify() {
        return classify;
    }

    public String getCount() {
        return count;
    }
}
