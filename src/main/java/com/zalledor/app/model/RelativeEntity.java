/*
 * Read-only guardian record holding relation id, status, picture, relation, nickname and mobile,
 * all strings; being Serializable, a whole record can be passed on as one object.
 */
package com.zalledor.app.model;

import java.io.Serializable;

/**
 * A guardian linked to a child; relation is a 1-based index into Constant.relationArray.
 */
public class RelativeEntity implements Serializable {
    private String relationId;
    private String status;
    private String headImage;
    private String relation;
    private String nickname;
    /**
     * Kept as text, so leading zeros and symbols survive.
     */
    private String mobile;

    public String getRelationId() {
        return relationId;
    }

    public String getStatus() {
        return status;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getRelation() {
        return relation;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }
}
