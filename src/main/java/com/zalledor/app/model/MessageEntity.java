/*
 * Flat, read-only message record: every kind shares this one class and is told apart by the type
 * string, so most fields hold data for only some kinds. Serializable lets a whole message be
 * handed on as one object.
 */
package com.zalledor.app.model;

import java.io.Serializable;

/**
 * Describe:消息（系统通知、课程通知、绑定申请或评论提醒）
 */
public class MessageEntity implements Serializable {
    private String type;
    private String title;
    private String content;
    /**
     * Keeps the server's timestamp text unparsed.
     */
    private String create_at;
    private String orgName;
    private String headImage;
    /**
     * Read state is a string, so it is checked by comparing text.
     */
    private String isRead;
    private String applyMobile;
    private String applyNickname;
    private String applyHeadImage;
    private String relationId;
    private String childName;
    private String relation;
    private String circleId;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getApplyMobile() {
        return applyMobile;
    }

    public String getApplyNickname() {
        return applyNickname;
    }

    public String getApplyHeadImage() {
        return applyHeadImage;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getChildName() {
        return childName;
    }

    public String getRelation() {
        return relation;
    }

    public String getCircleId() {
        return circleId;
    }
}
