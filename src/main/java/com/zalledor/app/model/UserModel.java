/*
 * Status envelope carrying a list of UserEntity rows; data stays null until set, and setData swaps
 * the whole list.
 */
package com.zalledor.app.model;

import java.util.ArrayList;

/**
 * Describe:家长的孩子列表（选择孩子）
 */
public class UserModel extends BaseBeanModel {
    private ArrayList<UserEntity> data;

    public ArrayList<UserEntity> getData() {
        return data;
    }

    public void setData(ArrayList<UserEntity> data) {
        this.data = data;
    }
}
