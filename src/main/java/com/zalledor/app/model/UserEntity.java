/*
 * Profile of the signed-in user (id, nickname, picture, the children's ids and the current child),
 * or a child row with name and picture. Setters let the profile and the current child change in
 * place; UserManager.setCurChildId writes childId, and a fresh user gets its childIds through
 * setChildIds.
 */
package com.zalledor.app.model;

/**
 * The signed-in user (UserManager.userData), or one child row of doMyChild.
 */
public class UserEntity {
    private String uid;
    private String nickname;
    private String headImage;
    private String childIds;
    /**
     * The child currently chosen; childName and childImg have no setters and come only from loaded
     * rows.
     */
    private String childId;
    private String childName;
    private String childImg;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getChildIds() {
        return childIds;
    }

    public void setChildIds(String childIds) {
        this.childIds = childIds;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getChildName() {
        return childName;
    }

    public String getChildImg() {
        return childImg;
    }
}
