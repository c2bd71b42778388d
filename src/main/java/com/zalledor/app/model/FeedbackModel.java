/*
 * Carries a list of FeedbackEntity in data, with no base class; the list is read and replaced
 * whole.
 */
package com.zalledor.app.model;

import java.util.ArrayList;

public class FeedbackModel {
    private ArrayList<FeedbackEntity> data;

    public ArrayList<FeedbackEntity> getData() {
        return data;
    }

    public void setData(ArrayList<FeedbackEntity> data) {
        this.data = data;
    }
}
