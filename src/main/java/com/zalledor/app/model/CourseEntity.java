/*
 * Read-only course row holding lesson, organisation, teacher, status and time strings, plus one
 * boolean, front, which is the only field with a setter and so the only one callers can change
 * after loading.
 */
package com.zalledor.app.model;

import java.io.Serializable;

/**
 * A lesson, a clock-in task (end_at "0") or a course direction (classifyName).
 */
public class CourseEntity implements Serializable {
    private String lessonId;
    private String lessonName;
    private String orgId;
    private String orgName;
    /**
     * Times are kept as the raw strings received, so sorting or comparing them is the caller's
     * job.
     */
    private String start_at;
    private String end_at;
    private String status;
    private String teacherId;
    private String teacherName;
    private String classifyName;
    /**
     * Defaults to false until setFront changes it.
     */
    private boolean front;

    public String getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getStatus() {
        return status;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public boolean isFront() {
        return front;
    }

    public void setFront(boolean front) {
        this.front = front;
    }
}
