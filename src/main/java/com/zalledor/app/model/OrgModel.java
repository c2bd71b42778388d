/*
 * A BaseBeanModel subclass carrying a list of OrgEntity in data; OrgDetailModel holds a single one
 * instead.
 */
package com.zalledor.app.model;

import java.util.ArrayList;

public class OrgModel extends BaseBeanModel {
    private ArrayList<OrgEntity> data;

    public ArrayList<OrgEntity> getData() {
        return data;
    }

    public void setData(ArrayList<OrgEntity> data) {
        this.data = data;
    }
}
