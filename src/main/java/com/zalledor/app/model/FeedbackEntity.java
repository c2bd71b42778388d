/*
 * Carries the content of one lesson's feedback: its name and times, its teachers, intro and
 * content, the posts on class performance, the homework text with its done flag, and the homework
 * posts handed in. Both post lists reuse the moment entity type.
 */
package com.zalledor.app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:一节课的反馈页；homeworkisDone "1" means the homework is still open
 */
public class FeedbackEntity {
    private String lessonName;
    private String start_at;
    private String end_at;
    private List<CourseTeachersBean> courseTeachers;
    private String lessonIntro;
    private String lessonContent;
    private ArrayList<MomentMessageEntity> performs;// 课堂表现
    private String homework;
    /**
     * A string flag, not a boolean, so any check must compare its text.
     */
    private String homeworkisDone;
    private ArrayList<MomentMessageEntity> homeworks;// 提交的作业

    public String getLessonName() {
        return lessonName;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public List<CourseTeachersBean> getCourseTeachers() {
        return courseTeachers;
    }

    public String getLessonIntro() {
        return lessonIntro;
    }

    public String getLessonContent() {
        return lessonContent;
    }

    public ArrayList<MomentMessageEntity> getPerforms() {
        return performs;
    }

    public String getHomework() {
        return homework;
    }

    public String getHomeworkisDone() {
        return homeworkisDone;
    }

    public ArrayList<MomentMessageEntity> getHomeworks() {
        return homeworks;
    }

    /**
     * Teacher name and avatar for the courseTeachers list; being static, it can be built without a
     * FeedbackEntity.
     */
    public static class CourseTeachersBean {
        private String teacherName;
        private String teacherAvatar;

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }
    }
}
