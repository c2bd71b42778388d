/*
 * Holds a list of FeedbackHistoryEntity under data and, unlike several sibling models, does not
 * extend BaseBeanModel.
 */
package com.zalledor.app.model;

import java.util.ArrayList;

public class FeedbackHistoryModel {
    private ArrayList<FeedbackHistoryEntity> data;

    public ArrayList<FeedbackHistoryEntity> getData() {
        return data;
    }

    public void setData(ArrayList<FeedbackHistoryEntity> data) {
        this.data = data;
    }
}
