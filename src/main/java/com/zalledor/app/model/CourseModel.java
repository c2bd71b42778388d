/*
 * A BaseBeanModel subclass whose data field holds the list of CourseEntity items; the setter
 * replaces it whole.
 */
package com.zalledor.app.model;

import java.util.ArrayList;

/**
 * Describe:课程列表
 */

public class CourseModel extends BaseBeanModel {
    private ArrayList<CourseEntity> data;

    public ArrayList<CourseEntity> getData() {
        return data;
    }

    public void setData(ArrayList<CourseEntity> data) {
        this.data = data;

    }
}
