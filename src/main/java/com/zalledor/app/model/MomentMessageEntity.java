/*
 * Carries one post as listed: its id, type, time, title, text, media, author, child, organisation,
 * activity, a milestone flag and four counts. Only starCount and collectNums have setters, so
 * those two counts can change after loading while every other field keeps the value read in.
 */
package com.zalledor.app.model;

import java.io.Serializable;

/**
 * Describe:心迹（成长记录、作业、课程或活动）
 */
public class MomentMessageEntity implements Serializable {
    /**
     * Identifies the post; UserManager keeps the user's favourites as a set of these ids.
     */
    private String circleId;
    private String type;
    private String time;
    private String title;
    private String content;
    private String pngOravis;
    private String authorAvatar;
    private String authorNickname;
    private String childId;
    private String childName;
    private String childImage;
    private String orgName;
    private String activityId;
    private String isMilestone;
    /**
     * Counts are strings, so changing one means parsing it and writing it back: raising starCount
     * from "3" by one means parsing 3, adding 1 and storing "4".
     */
    private String starCount;
    private String collectNums;
    private String shareNums;
    private String commentCount;

    public String getCircleId() {
        return circleId;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPngOravis() {
        return pngOravis;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public String getAuthorNickname() {
        return authorNickname;
    }

    public String getChildId() {
        return childId;
    }

    public String getChildName() {
        return childName;
    }

    public String getChildImage() {
        return childImage;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getIsMilestone() {
        return isMilestone;
    }

    public String getStarCount() {
        return starCount;
    }

    public void setStarCount(String starCount) {
        this.starCount = starCount;
    }

    public String getCollectNums() {
        return collectNums;
    }

    public void setCollectNums(String collectNums) {
        this.collectNums = collectNums;
    }

    public String getShareNums() {
        return shareNums;
    }

    public String getCommentCount() {
        return commentCount;
    }
}
