/*
 * Read-only record with no setters; every value, the creation time and the count included, stays a
 * string, so any arithmetic or date handling is up to the caller.
 */
package com.zalledor.app.model;

/**
 * Describe:课程卡消费记录
 */
public class CardHistoryEntity {
    private String lessonName;
    private String name;
    private String remark;
    private String create_at;
    private String title;
    private String count;

    public String getLessonName() {
        return lessonName;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }
}
