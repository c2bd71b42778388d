/*
 * Serializable record of one child's profile, held as plain strings, plus nested lists of further
 * children and of RelativeEntity relatives. The accessors read and replace fields directly, with
 * no checks or conversion. Counts, dates and flags therefore stay text, and any null stays null.
 * The list getters return the stored list itself, so a caller's edits change this entity.
 */
package com.zalledor.app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance also writes childList and relativesList, so every element in
 * them must itself be Serializable or writing fails.
 */
public class ChildEntity implements Serializable {
    private String childName;
    private String childAvatar;// 头像
    private String fGuardianPhone;// 家长电话
    private String nickname;// 昵称
    private String childId;
    private String inviteCode;// 邀请码
    private String childQRCodeUrl;// 二维码
    /**
     * Holds ChildEntity objects, so one entity can carry several children, and each of those may
     * hold a list again.
     */
    private ArrayList<ChildEntity> childList;// 多个孩子信息
    private ArrayList<RelativeEntity> relativesList;// 亲友
    /**
     * Like isFirst and status, this flag is a String, and this class accepts any text or null for
     * it.
     */
    private String isDelete;
    private String isFirst;
    private String englishName;// 英文名
    private String relation;// 家长和孩子关系
    /**
     * Kept apart from childAvatar, with its own accessors, so setting one leaves the other
     * unchanged.
     */
    private String childImg;// 头像
    /**
     * Likewise independent of nickname; neither value is derived from the other.
     */
    private String childNickname;// 昵称
    private String birthday;// 生日
    private String sex;// 性别
    private String status;// 状态
    /**
     * A String rather than a number, so any caller doing arithmetic must parse it and handle null
     * or non-numeric text.
     */
    private String heartCount;// 心灵成长总值
    public String getHeartCount() {
        return heartCount;
    }

    public void setHeartCount(String heartCount) {
        this.heartCount = heartCount;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Returns the stored list reference, which stays null until setRelativesList is called.
     */
    public ArrayList<RelativeEntity> getRelativesList() {
        return relativesList;
    }

    public void setRelativesList(ArrayList<RelativeEntity> relativesList) {
        this.relativesList = relativesList;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getfGuardianPhone() {
        return fGuardianPhone;
    }

    public void setfGuardianPhone(String fGuardianPhone) {
        this.fGuardianPhone = fGuardianPhone;
    }

    public String getChildAvatar() {
        return childAvatar;
    }

    public void setChildAvatar(String childAvatar) {
        this.childAvatar = childAvatar;
    }

    public ArrayList<ChildEntity> getChildList() {
        return childList;
    }

    public void setChildList(ArrayList<ChildEntity> childList) {
        this.childList = childList;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getChildQRCodeUrl() {
        return childQRCodeUrl;
    }

    public void setChildQRCodeUrl(String childQRCodeUrl) {
        this.childQRCodeUrl = childQRCodeUrl;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getChildImg() {
        return childImg;
    }

    public void setChildImg(String childImg) {
        this.childImg = childImg;
    }

    public String getChildNickname() {
        return childNickname;
    }

    public void setChildNickname(String childNickname) {
        this.childNickname = childNickname;
    }
}
