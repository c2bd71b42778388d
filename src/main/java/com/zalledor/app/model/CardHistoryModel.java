/*
 * Holds a list of CardHistoryEntity items in one data field, which is read and replaced whole.
 */
package com.zalledor.app.model;

import java.util.ArrayList;

public class CardHistoryModel {
    private ArrayList<CardHistoryEntity> data;

    public ArrayList<CardHistoryEntity> getData() {
        return data;
    }

    public void setData(ArrayList<CardHistoryEntity> data) {
        this.data = data;
    }
}
