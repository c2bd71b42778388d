// Stands in for the backend's course and lesson endpoints (part of the replacement server, see StubServer).
package com.zalledor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zalledor.stubserver.StubServer.Call;
import com.zalledor.stubserver.StubServer.Fail;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import static com.zalledor.stubserver.StubServer.json;

/** The timetable, booking, sign-in, leave, homework, clock-in tasks and self-added courses. */
class Lessons {

    /** The child's lessons from startDate to endDate (whole days): its orgs' lessons when a member, booked ones, self-added ones and tasks. */
    static Object doLessonTable(Call c) {
        Store.Child child = c.child("childId");
        long from = Store.epoch(date(c, "startDate"));
        long to = Store.epoch(date(c, "endDate").plusDays(1));
        List<JsonObject> list = new ArrayList<>();
        for (Store.Lesson l : sorted(c.s, Comparator.comparingLong(l -> l.start_at))) {
            if (l.start_at < from || l.start_at >= to) continue;
            Store.Booking b = c.s.booking(child.childId, l.lessonId);
            if (b != null || l.childId == null && c.s.memberOf(child.childId, l.orgId)) {
                list.add(lessonView(c.s, l, b == null ? "1" : b.status));
            }
        }
        return list;
    }

    /** The org's lessons from start to the end of end's day (Unix seconds, or milliseconds), by teacher, then time. */
    static Object doOrgLesson(Call c) {
        Store.Org org = Orgs.org(c);
        long from = seconds(c, "start");
        long to = Store.epoch(Store.dayOf(seconds(c, "end")).plusDays(1));
        List<JsonObject> list = new ArrayList<>();
        for (Store.Lesson l : sorted(c.s, Comparator.comparing((Store.Lesson l) -> String.valueOf(l.teacherId)).thenComparingLong(l -> l.start_at))) {
            if (org.orgId.equals(l.orgId) && l.childId == null && l.start_at >= from && l.start_at < to) list.add(lessonView(c.s, l, ""));
        }
        return list;
    }

    static Object doJoinLesson(Call c) {
        Store.Child child = c.child("childId");
        Store.Lesson l = orgLesson(c);
        if (c.s.now() >= l.start_at) throw new Fail(1039, "课程已开始");
        if (c.s.booking(child.childId, l.lessonId) != null || c.s.memberOf(child.childId, l.orgId)) throw new Fail(1032, "已经预约过了");
        int taken = 0;
        for (Store.Child x : c.s.children.values()) {
            Store.Booking b = c.s.booking(x.childId, l.lessonId);
            if (b != null ? !"3".equals(b.status) : c.s.memberOf(x.childId, l.orgId)) taken++;
        }
        if (l.capacity > 0 && taken >= l.capacity) throw new Fail(1037, "课程已约满");
        return lessonView(c.s, l, c.s.book(child.childId, l.lessonId, "1").status);
    }

    /** Opens half an hour before the start and closes at the end; uses one class of a valid card at that org. */
    static Object doSignIn(Call c) {
        Store.Lesson l = orgLesson(c);
        Store.Child child = c.child("childId");
        Store.Booking b = attendance(c, child, l);
        if ("2".equals(b.status)) throw new Fail(1032, "已经签到过了");
        if ("3".equals(b.status)) throw new Fail(1005, "已请假的课程不能签到");
        if (c.s.now() < l.start_at - 1800) throw new Fail(1038, "开课前半小时才可以签到");
        if (c.s.now() > l.end_at) throw new Fail(1039, "课程已结束");
        b.status = "2";
        for (Store.Card card : c.s.cards.values()) {
            if (card.childId.equals(child.childId) && card.orgId.equals(l.orgId) && Orgs.usable(c.s, card)) {
                card.leftCount--;
                Store.CardUse use = new Store.CardUse();
                use.cardId = card.cardId;
                use.orgId = l.orgId;
                use.lessonName = l.lessonName;
                Store.Teacher t = c.s.teachers.get(l.teacherId);
                use.name = t == null ? "" : t.teacherName;
                use.remark = "";
                use.title = "签到";
                use.count = "1";
                use.create_at = c.s.now();
                c.s.cardUses.add(use);
                break;
            }
        }
        return Children.heartView(c.s, child.childId);
    }

    /** Leave for a booked lesson that hasn't started. */
    static Object doAskLeave(Call c) {
        Store.Child child = c.child("childId");
        Store.Lesson l = orgLesson(c);
        String reason = c.need("content");
        Store.Booking b = attendance(c, child, l);
        if (c.s.now() >= l.start_at) throw new Fail(1039, "课程已开始,不能请假");
        if (!"1".equals(b.status)) throw new Fail(1005, "已签到或已请假");
        b.status = "3";
        b.leaveReason = reason;
        return lessonView(c.s, l, b.status);
    }

    /** A lesson's feedback page: teachers, intro, content, the teachers' remarks on the child, homework and the child's posts of it. */
    static Object doLessonInfo(Call c) {
        Store.Lesson l = lesson(c);
        Store.Child child = c.child("childId");
        Store.Course course = l.courseId == null ? null : c.s.courses.get(l.courseId);
        Store.Teacher t = l.teacherId == null ? null : c.s.teachers.get(l.teacherId);
        JsonArray teachers = new JsonArray();
        if (t != null) teachers.add(json(null, "teacherName", t.teacherName, "teacherAvatar", t.teacherAvatar));
        JsonArray performs = new JsonArray();
        JsonArray homeworks = new JsonArray();
        for (Store.Moment m : c.s.moments.values()) {
            if (l.lessonId.equals(m.lessonId) && child.childId.equals(m.childId)) {
                if (m.teacherId != null) performs.add(Moments.momentView(c.s, m));
                if ("1".equals(m.type)) homeworks.add(Moments.momentView(c.s, m));
            }
        }
        Store.Booking b = c.s.booking(child.childId, l.lessonId);
        return json(null, "lessonName", l.lessonName, "start_at", l.start_at, "end_at", l.end_at, "courseTeachers", teachers,
                "lessonIntro", course == null ? "" : course.lessonIntro, "lessonContent", course == null ? "" : course.lessonContent,
                "homework", course == null ? "" : course.homework, "homeworkisDone", b != null && b.homeworkDone ? "2" : "1",
                "performs", performs, "homeworks", homeworks);
    }

    static Object doWorkover(Call c) {
        Store.Lesson l = lesson(c);
        Store.Child child = c.child("childId");
        attendance(c, child, l).homeworkDone = true;
        return Children.heartView(c.s, child.childId);
    }

    /** Clocks in a task of the child: from its day on, once (task status "2" open -> "1" done). */
    static Object doTaskover(Call c) {
        Store.Child child = c.child("childId");
        Store.Lesson l = lesson(c);
        Store.Booking b = c.s.booking(child.childId, l.lessonId);
        if (l.end_at != 0 || b == null) throw new Fail(1004, "任务不存在");
        if (c.s.now() < l.start_at) throw new Fail(1038, "任务还没开始");
        if ("1".equals(b.status)) throw new Fail(1032, "已经打过卡了");
        b.status = "1";
        return Children.childView(c.s, c.u.uid, child);
    }

    /** Adds count lessons from startDate on, one on each weekday (1 = Monday) and time of the timeList, in date order. */
    static Object doAddSelfCourse(Call c) {
        Store.Child child = c.child("childId");
        String name = c.need("courseName");
        String orgName = c.need("orgName");
        LocalDate day = date(c, "startDate");
        int count = c.num("count", 0);
        if (count < 1 || count > 500) throw new Fail(1001, "请输入课程次数");
        List<Store.Slot> times;
        try {
            times = StubServer.GSON.fromJson(c.need("timeList"), new TypeToken<List<Store.Slot>>() { }.getType());
            for (Store.Slot t : times) {
                int week = Integer.parseInt(t.week);
                if (week < 1 || week > 7 || !LocalTime.parse(t.startTime).isBefore(LocalTime.parse(t.endTime))) throw new NumberFormatException();
            }
        } catch (JsonParseException | NumberFormatException | DateTimeParseException | NullPointerException e) {
            throw new Fail(1001, "请选择起止时间");
        }
        if (times == null || times.isEmpty()) throw new Fail(1001, "请选择课程安排");
        times.sort(Comparator.comparing((Store.Slot t) -> t.startTime));
        String selfCourseId = c.s.id();
        List<JsonObject> made = new ArrayList<>();
        for (; made.size() < count; day = day.plusDays(1)) {
            for (Store.Slot t : times) {
                if (Integer.parseInt(t.week) != day.getDayOfWeek().getValue() || made.size() == count) continue;
                Store.Lesson l = new Store.Lesson();
                l.lessonId = c.s.id();
                l.orgId = "0";
                l.orgName = orgName;
                l.lessonName = name;
                l.selfCourseId = selfCourseId;
                l.childId = child.childId;
                l.start_at = Store.at(day, t.startTime);
                l.end_at = Store.at(day, t.endTime);
                c.s.lessons.put(l.lessonId, l);
                made.add(lessonView(c.s, l, c.s.book(child.childId, l.lessonId, "1").status));
            }
        }
        return made;
    }

    /** Deletes a self-added course: isAll "2" for the lesson's child, "1" for every child of the caller that has it. */
    static Object doDelSelfLesson(Call c) {
        Store.Lesson lesson = lesson(c);
        if (!"0".equals(lesson.orgId)) throw new Fail(1005, "只能删除自己添加的课程");
        c.childById(lesson.childId, false);
        String isAll = c.str("isAll");
        if (!"1".equals(isAll) && !"2".equals(isAll)) throw new Fail(1001, "缺少参数isAll");
        for (Iterator<Store.Lesson> it = c.s.lessons.values().iterator(); it.hasNext(); ) {
            Store.Lesson l = it.next();
            Store.Link mine = l.childId == null ? null : c.s.linkOf(c.u.uid, l.childId);
            boolean same = "2".equals(isAll) ? lesson.selfCourseId.equals(l.selfCourseId)
                    : "0".equals(l.orgId) && mine != null && "2".equals(mine.status)
                    && lesson.lessonName.equals(l.lessonName) && lesson.orgName.equals(l.orgName);
            if (same) {
                it.remove();
                c.s.bookings.removeIf(b -> b.lessonId.equals(l.lessonId));
            }
        }
        return Children.heartView(c.s, lesson.childId);
    }

    static Object doGetDirection(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (String d : c.s.directions) list.add(json(null, "classifyName", d));
        return list;
    }

    /** A course of an org, with its next lesson's times. */
    static Object doCourseInfo(Call c) {
        Store.Course course = c.found(c.s.courses.get(c.str("courseId")), "课程");
        Store.Lesson next = null;
        for (Store.Lesson l : sorted(c.s, Comparator.comparingLong(l -> l.start_at))) {
            if (next == null && course.courseId.equals(l.courseId) && l.start_at > c.s.now()) next = l;
        }
        JsonObject o = next == null ? json(null, "orgId", course.orgId, "orgName", c.s.orgs.get(course.orgId).orgName, "lessonName", course.name)
                : lessonView(c.s, next, "");
        for (String key : new String[]{"courseId", "classifyName", "lessonIntro", "lessonContent", "homework"}) {
            o.add(key, json(course).get(key));
        }
        return o;
    }

    /** A CourseEntity: the lesson with its org's name (or a self course's org text), teacher and classify name. */
    static JsonObject lessonView(Store s, Store.Lesson l, String status) {
        Store.Org org = s.orgs.get(l.orgId);
        Store.Teacher t = l.teacherId == null ? null : s.teachers.get(l.teacherId);
        Store.Course course = l.courseId == null ? null : s.courses.get(l.courseId);
        return json(l, "orgName", org == null ? l.orgName : org.orgName, "teacherName", t == null ? "" : t.teacherName,
                "classifyName", course == null ? "" : course.classifyName, "status", status);
    }

    private static List<Store.Lesson> sorted(Store s, Comparator<Store.Lesson> order) {
        List<Store.Lesson> list = new ArrayList<>(s.lessons.values());
        list.sort(order);
        return list;
    }

    private static Store.Lesson lesson(Call c) {
        return c.found(c.s.lessons.get(c.str("lessonId")), "课程");
    }

    /** A lesson of an org's course (not a self-added one or a task). */
    private static Store.Lesson orgLesson(Call c) {
        Store.Lesson l = lesson(c);
        if (l.childId != null) throw new Fail(1004, "课程不存在");
        return l;
    }

    /** The child's booking of the lesson (a member of its org gets one on first use); 1004 if it has none. */
    private static Store.Booking attendance(Call c, Store.Child child, Store.Lesson l) {
        return c.found(c.s.attendance(child.childId, l), "预约");
    }

    private static LocalDate date(Call c, String key) {
        LocalDate day = Store.parseDate(c.need(key));
        if (day == null) throw new Fail(1001, key + "格式不对");
        return day;
    }

    /** Unix seconds; values over 1e11 are taken as milliseconds. */
    private static long seconds(Call c, String key) {
        try {
            long v = Long.parseLong(c.need(key));
            return v > 100000000000L ? v / 1000 : v;
        } catch (NumberFormatException e) {
            throw new Fail(1001, key + "格式不对");
        }
    }
}
