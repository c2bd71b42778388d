/*
 * Unlike OrgModel, its data field holds one OrgEntity rather than a list.
 */
package com.zalledor.app.model;

public class OrgDetailModel extends BaseBeanModel {
    private OrgEntity data;

    public OrgEntity getData() {
        return data;
    }

    public void setData(OrgEntity data) {
        this.data = data;
    }
}
