// Stands in for the app's backend database: the replacement server's state, kept in memory and
// filled at start from a seed data file (stubs/seed.json) with what the app can't create.
package com.zalledor.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Entities and their relations. Field names are the app models' JSON keys where an entity is sent as is;
 * transient fields are the seed's nested lists, read from the seed but never sent.
 */
public class Store {

    public static class User { public String uid, mobile, nickname, headImage; }

    public static class Child {
        public String childId, childName, nickname, englishName, sex, childAvatar, inviteCode;
        public long birthday;
        transient String born, relation;            // seed: birthday "yyyy-MM-dd"; the family's relation
        transient Map<String, String> orgs;         // seed: orgId -> membership state
        transient List<CardUse> cardUses;           // seed: uses of the card of CardUse.orgId
        transient List<Moment> moments, performs;   // seed: the parent's posts; teachers' remarks (courseId)
    }

    /** A user's link to a child: status "1" pending / "2" approved. */
    public static class Link { public String relationId, uid, childId, relation, status; public boolean first; }

    public static class Org {
        public String orgId, orgName, orgImage, imageList, tag, sname, aname, orgAddress, orgPhone, detail;
        transient List<Teacher> teachers;
        transient List<Course> courses;
        transient List<Act> activities;
        transient List<Card> cards;                 // templates: every member child gets one
        transient List<Lesson> tasks;               // templates: lessonName + days of daily clock-in tasks
        transient List<Msg> notices;
    }

    public static class Teacher { public String teacherId, orgId, teacherName, teacherAvatar; }

    public static class Course {
        public String courseId, orgId, teacherId, name, classifyName, lessonIntro, lessonContent, homework;
        public int capacity;
        transient List<Slot> times;                 // weekly times, expanded over this and next week
        transient List<Slot> lessons;               // single lessons relative to the start time
    }

    /** A weekly time (week 1 = Monday, "HH:mm") or a single lesson (inMinutes from now, minutes long). */
    public static class Slot { public String week, startTime, endTime; public int inMinutes, minutes; }

    /** A lesson of an org course, of a self-added course (orgId "0"), or a child's task (end_at 0). */
    public static class Lesson {
        public String lessonId, courseId, orgId, teacherId, lessonName, orgName, selfCourseId, childId;
        public long start_at, end_at;
        public int capacity, days;                  // days: task templates only
    }

    /** A child's place in a lesson: status "1" booked / "2" signed in / "3" on leave; tasks "2" open / "1" done. */
    public static class Booking { public String childId, lessonId, status, leaveReason = ""; public boolean homeworkDone; }

    /** A child at an org: state "0" trial requested / "1" member / "2" ended. */
    public static class Membership { public String childId, orgId, state; }

    public static class Card {
        public String cardId, orgId, childId, cardName, price;
        public int totalCount, leftCount, validDays;
        public long endTime;
    }

    public static class CardUse {
        public String cardId, orgId, lessonName, name, remark, title, count;
        public long create_at;
        public int daysAgo;
    }

    public static class Moment {
        public String circleId, uid, teacherId, childId, courseId, type, content, pngOravis, reviewDura,
                isMilestone, isInterestCircle, classifyName, lessonId, taskId;
        public long time;
        public int starCount, shareNums, collectNums, commentCount, daysAgo;
    }

    public static class Comment { public String commentId, circleId, uid, content, replyCommentId; public long create_at; }

    public static class Act {
        public String activityId, orgId, title, image, site, rmDesc, money, detail;
        public int limit, inDays, hours, deadlineInDays, publishedDaysAgo;
        public long begin, end, deadline, create_at;
    }

    public static class Signup { public String orderId, activityId, childId, uid; }

    /** type "1" system (to all) / "2" course notice (orgId's children) / "3" to uid. */
    public static class Msg {
        public String msgId, uid, orgId, type, title, content, orgName, headImage, isRead = "0",
                applyMobile, applyNickname, applyHeadImage, relationId, childName, relation, circleId;
        public long create_at;
        public int daysAgo;
    }

    public static class Feedback { public String uid, orgId, content, replyContent = ""; public long time, replyTime; }

    public static class Report { public String uid, circleId, reason, content; public long time; }

    /** The seed file's shape. */
    static class Seed {
        List<String> directions;
        List<Msg> systemNotices;
        List<Org> orgs;
        List<Family> families;
    }

    static class Family { String mobile, nickname, headImage; List<Child> children; }

    public static final int RELATIONS = 7;      // Constant.relationArray's length; relation ids are 1-based

    public final List<String> directions = new ArrayList<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Child> children = new LinkedHashMap<>();
    public final List<Link> links = new ArrayList<>();
    public final Map<String, Org> orgs = new LinkedHashMap<>();
    public final Map<String, Teacher> teachers = new LinkedHashMap<>();
    public final Map<String, Course> courses = new LinkedHashMap<>();
    public final Map<String, Lesson> lessons = new LinkedHashMap<>();
    public final List<Booking> bookings = new ArrayList<>();
    public final List<Membership> memberships = new ArrayList<>();
    public final Map<String, Card> cards = new LinkedHashMap<>();
    public final List<CardUse> cardUses = new ArrayList<>();
    public final Map<String, Moment> moments = new LinkedHashMap<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<String> collects = new ArrayList<>();          // "uid/circleId", oldest first
    public final Set<String> follows = new HashSet<>();              // "uid/orgId"
    public final List<String> actFavs = new ArrayList<>();           // "uid/activityId", oldest first
    public final Map<String, Act> acts = new LinkedHashMap<>();
    public final List<Signup> signups = new ArrayList<>();
    public final List<Msg> messages = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final Map<String, byte[]> objects = new LinkedHashMap<>(); // the object store: path -> bytes
    private int seq = 1000;
    private final Random random = new Random();

    public Store(String seedPath) throws IOException {
        // The seed's nested lists are transient fields: this Gson reads them, the answers' Gson skips them.
        Gson seedGson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();
        Seed seed;
        try (Reader in = new InputStreamReader(new FileInputStream(seedPath), StandardCharsets.UTF_8)) {
            seed = seedGson.fromJson(in, Seed.class);
        }
        long now = now();
        directions.addAll(seed.directions);
        for (Msg m : seed.systemNotices) {
            m.msgId = id();
            m.type = "1";
            m.create_at = now - m.daysAgo * 86400L;
            messages.add(m);
        }
        for (Org o : seed.orgs) loadOrg(o, now);
        for (Family f : seed.families) {
            User u = newUser(f.mobile, f.nickname, f.headImage);
            for (Child c : f.children) loadChild(u, c, now);
        }
    }

    private void loadOrg(Org o, long now) {
        orgs.put(o.orgId, o);
        for (Teacher t : o.teachers) {
            t.orgId = o.orgId;
            teachers.put(t.teacherId, t);
        }
        LocalDate monday = today().with(DayOfWeek.MONDAY);
        for (Course c : o.courses) {
            c.orgId = o.orgId;
            courses.put(c.courseId, c);
            for (int d = 0; d < 14; d++) {          // this week and next week
                LocalDate day = monday.plusDays(d);
                for (Slot s : c.times) {
                    if (Integer.parseInt(s.week) == day.getDayOfWeek().getValue()) {
                        addLesson(c, at(day, s.startTime), at(day, s.endTime));
                    }
                }
            }
            for (Slot s : c.lessons) addLesson(c, now + s.inMinutes * 60L, now + (s.inMinutes + s.minutes) * 60L);
        }
        for (Act a : o.activities) {
            a.orgId = o.orgId;
            a.create_at = now - a.publishedDaysAgo * 86400L;
            a.begin = now + a.inDays * 86400L;
            a.end = a.begin + a.hours * 3600L;
            a.deadline = now + a.deadlineInDays * 86400L;
            acts.put(a.activityId, a);
        }
        for (Msg m : o.notices) {
            m.msgId = id();
            m.type = "2";
            m.orgId = o.orgId;
            m.orgName = o.orgName;
            m.headImage = o.orgImage;
            m.create_at = now - m.daysAgo * 86400L;
            messages.add(m);
        }
    }

    private void addLesson(Course c, long start, long end) {
        Lesson l = new Lesson();
        l.lessonId = id();
        l.courseId = c.courseId;
        l.orgId = c.orgId;
        l.teacherId = c.teacherId;
        l.lessonName = c.name;
        l.capacity = c.capacity;
        l.start_at = start;
        l.end_at = end;
        lessons.put(l.lessonId, l);
    }

    private void loadChild(User u, Child c, long now) {
        Child child = newChild(c.childName, c.nickname, c.englishName, c.sex, c.childAvatar, parseDate(c.born));
        if (c.inviteCode != null) child.inviteCode = c.inviteCode;
        link(u.uid, child.childId, c.relation, "2", true);
        for (Map.Entry<String, String> e : c.orgs.entrySet()) join(child.childId, orgs.get(e.getKey()), e.getValue());
        for (CardUse use : c.cardUses) {
            for (Card card : cards.values()) {
                if (card.childId.equals(child.childId) && card.orgId.equals(use.orgId)) {
                    use.cardId = card.cardId;
                    use.create_at = now - use.daysAgo * 86400L;
                    card.leftCount -= (int) Float.parseFloat(use.count);
                    cardUses.add(use);
                    break;
                }
            }
        }
        for (Moment m : c.moments) addMoment(m, u.uid, null, child.childId, now - m.daysAgo * 86400L);
        for (Moment m : c.performs) {               // on the course's latest lesson that has ended, else its first
            Lesson on = null, first = null;
            for (Lesson l : lessons.values()) {
                if (!m.courseId.equals(l.courseId)) continue;
                if (first == null) first = l;
                if (l.end_at <= now && (on == null || l.start_at > on.start_at)) on = l;
            }
            if (on == null) on = first;
            m.lessonId = on.lessonId;
            m.classifyName = courses.get(m.courseId).classifyName;
            addMoment(m, "", on.teacherId, child.childId, Math.min(now, on.end_at));
        }
    }

    // ---- operations shared by the handlers ----

    public String id() { return String.valueOf(++seq); }

    public long now() { return System.currentTimeMillis() / 1000 + StubServer.clockOffsetSeconds; }

    public LocalDate today() { return dayOf(now()); }

    /** Unix seconds of a day's "HH:mm" in the default time zone. */
    public static long at(LocalDate day, String hhmm) {
        return day.atTime(LocalTime.parse(hhmm)).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** "yyyy-MM-dd" -> the day, or null when it isn't one. */
    public static LocalDate parseDate(String text) {
        try {
            return LocalDate.parse(text == null ? "" : text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static long epoch(LocalDate day) { return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond(); }

    public static LocalDate dayOf(long seconds) { return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate(); }

    public User newUser(String mobile, String nickname, String headImage) {
        User u = new User();
        u.uid = id();
        u.mobile = mobile;
        u.nickname = nickname == null || nickname.isEmpty() ? mobile : nickname;
        u.headImage = headImage == null ? "" : headImage;
        users.put(u.uid, u);
        return u;
    }

    public Child newChild(String name, String nickname, String englishName, String sex, String avatar, LocalDate birthday) {
        Child c = new Child();
        c.childId = id();
        c.childName = name;
        c.nickname = nickname == null ? "" : nickname;
        c.englishName = englishName == null ? "" : englishName;
        c.sex = "1".equals(sex) ? "1" : "2";
        c.childAvatar = avatar == null ? "" : avatar;
        c.birthday = birthday == null ? 0 : epoch(birthday);
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) code.append(alphabet.charAt(random.nextInt(alphabet.length())));
            c.inviteCode = code.toString();
        } while (childByCode(c.inviteCode) != null);
        children.put(c.childId, c);
        return c;
    }

    public Child childByCode(String code) {
        for (Child c : children.values()) if (c.inviteCode.equalsIgnoreCase(code)) return c;
        return null;
    }

    public Link link(String uid, String childId, String relation, String status, boolean first) {
        Link l = new Link();
        l.relationId = id();
        l.uid = uid;
        l.childId = childId;
        l.relation = relation;
        l.status = status;
        l.first = first;
        links.add(l);
        return l;
    }

    public Link linkOf(String uid, String childId) {
        for (Link l : links) if (l.uid.equals(uid) && l.childId.equals(childId)) return l;
        return null;
    }

    public Link primaryOf(String childId) {
        for (Link l : links) if (l.childId.equals(childId) && l.first) return l;
        return null;
    }

    public Membership membership(String childId, String orgId) {
        for (Membership m : memberships) if (m.childId.equals(childId) && m.orgId.equals(orgId)) return m;
        return null;
    }

    /** Sets the child's membership state; becoming a member brings the org's cards and daily tasks. */
    public void join(String childId, Org org, String state) {
        Membership m = membership(childId, org.orgId);
        if (m == null) {
            m = new Membership();
            m.childId = childId;
            m.orgId = org.orgId;
            memberships.add(m);
        }
        boolean becomesMember = "1".equals(state) && !"1".equals(m.state);
        m.state = state;
        if (!becomesMember) return;
        long now = now();
        for (Card t : org.cards) {
            Card c = new Card();
            c.cardId = id();
            c.orgId = org.orgId;
            c.childId = childId;
            c.cardName = t.cardName;
            c.price = t.price;
            c.totalCount = c.leftCount = t.totalCount;
            c.endTime = t.validDays == 0 ? 0 : now + t.validDays * 86400L;
            cards.put(c.cardId, c);
        }
        for (Lesson t : org.tasks) {
            for (int d = 0; d < t.days; d++) {
                Lesson l = new Lesson();
                l.lessonId = id();
                l.orgId = org.orgId;
                l.childId = childId;
                l.lessonName = t.lessonName;
                l.start_at = epoch(dayOf(now).plusDays(d));
                lessons.put(l.lessonId, l);
                book(childId, l.lessonId, "2");
            }
        }
    }

    public Booking booking(String childId, String lessonId) {
        for (Booking b : bookings) if (b.childId.equals(childId) && b.lessonId.equals(lessonId)) return b;
        return null;
    }

    public Booking book(String childId, String lessonId, String status) {
        Booking b = new Booking();
        b.childId = childId;
        b.lessonId = lessonId;
        b.status = status;
        bookings.add(b);
        return b;
    }

    /** The child's place in a lesson: its booking, or a new one when the child is a member of the lesson's org. */
    public Booking attendance(String childId, Lesson l) {
        Booking b = booking(childId, l.lessonId);
        if (b == null && l.end_at > 0 && memberOf(childId, l.orgId)) b = book(childId, l.lessonId, "1");
        return b;
    }

    public boolean memberOf(String childId, String orgId) {
        Membership m = membership(childId, orgId);
        return m != null && "1".equals(m.state);
    }

    public Moment addMoment(Moment m, String uid, String teacherId, String childId, long time) {
        m.circleId = id();
        m.uid = uid;
        m.teacherId = teacherId;
        m.childId = childId;
        m.time = time;
        if (m.pngOravis == null) m.pngOravis = "";
        if (m.isMilestone == null) m.isMilestone = "2";
        if (m.isInterestCircle == null) m.isInterestCircle = "2";
        if (m.reviewDura == null) m.reviewDura = "0";
        moments.put(m.circleId, m);
        return m;
    }

    /** Removes a child and everything that hangs on it. */
    public void deleteChild(String childId) {
        children.remove(childId);
        links.removeIf(l -> l.childId.equals(childId));
        memberships.removeIf(m -> m.childId.equals(childId));
        bookings.removeIf(b -> b.childId.equals(childId));
        lessons.values().removeIf(l -> childId.equals(l.childId));
        cards.values().removeIf(c -> c.childId.equals(childId));
        signups.removeIf(s -> s.childId.equals(childId));
        moments.values().removeIf(m -> m.childId.equals(childId));
    }
}
