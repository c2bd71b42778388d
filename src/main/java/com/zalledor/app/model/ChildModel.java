/*
 * Status envelope carrying a list of ChildEntity rows; data stays null until it is set.
 */
package com.zalledor.app.model;

import java.util.ArrayList;

/**
 * Describe:孩子列表
 */
public class ChildModel extends BaseBeanModel {
    private ArrayList<ChildEntity> data;

    public ArrayList<ChildEntity> getData() {
        return data;
    }

    public void setData(ArrayList<ChildEntity> data) {
        this.data = data;
    }
}
