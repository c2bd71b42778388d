// Stands in for the backend's moment ("circle" post) endpoints (part of the replacement server, see StubServer).
package com.zalledor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalledor.stubserver.StubServer.Call;
import com.zalledor.stubserver.StubServer.Fail;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.zalledor.stubserver.StubServer.json;

/** Posts about a child (type 1 homework, 2 task record, 3 a teacher's remark, 4 growth record), comments, stars, favourites. */
class Moments {

    /** A new post; types 1 and 2 take the classify name of the lesson's course. Answers the child's hearts. */
    static Object doAddCircle(Call c) {
        Store.Child child = c.child("childId");
        String type = c.need("type");
        if (!type.matches("[124]")) throw new Fail(1001, "缺少参数type");
        Store.Moment m = new Store.Moment();
        m.type = type;
        m.content = c.str("content");
        m.pngOravis = c.str("pngOravis");
        if (m.content.isEmpty() && m.pngOravis.isEmpty()) throw new Fail(1001, "添加一段文字");
        m.reviewDura = String.valueOf(c.num("reviewDura", 0));
        m.isMilestone = "1".equals(c.str("isMilestone")) ? "1" : "2";
        m.isInterestCircle = "1".equals(c.str("isInterestCircle")) ? "1" : "2";
        m.lessonId = c.str("lessonId");
        m.taskId = c.str("taskId");
        m.classifyName = c.str("classifyName");
        Store.Lesson l = c.s.lessons.get(m.lessonId);
        if (!m.lessonId.isEmpty() && l == null) throw new Fail(1004, "课程不存在");
        if (m.classifyName.isEmpty() && l != null && l.courseId != null) m.classifyName = c.s.courses.get(l.courseId).classifyName;
        c.s.addMoment(m, c.u.uid, null, child.childId, c.s.now());
        return Children.heartView(c.s, child.childId);
    }

    /** type 1: the child's posts (anyone's); type 2: the caller's own posts. Newest first. */
    static Object doChildCircle(Call c) {
        String childId = "2".equals(c.str("type")) ? null : c.child("childId").childId;
        List<Store.Moment> list = new ArrayList<>();
        for (Store.Moment m : c.s.moments.values()) {
            if (childId == null ? c.u.uid.equals(m.uid) : childId.equals(m.childId)) list.add(m);
        }
        list.sort(Comparator.comparingLong((Store.Moment m) -> m.time).reversed());
        return views(c.s, c.page(list));
    }

    /** A comment, or a reply to one; the post's author and the replied-to commenter get a message. */
    static Object doComment(Call c) {
        Store.Moment m = moment(c);
        Store.Comment target = null;
        for (Store.Comment x : c.s.comments) {
            if (x.commentId.equals(c.str("replyCommentId")) && x.circleId.equals(m.circleId)) target = x;
        }
        if (!c.str("replyCommentId").isEmpty()) c.found(target, "评论");
        Store.Comment comment = new Store.Comment();
        comment.commentId = c.s.id();
        comment.circleId = m.circleId;
        comment.uid = c.u.uid;
        comment.content = c.need("content");
        comment.replyCommentId = c.str("replyCommentId");
        comment.create_at = c.s.now();
        c.s.comments.add(comment);
        m.commentCount++;
        Set<String> to = new LinkedHashSet<>();
        if (!m.uid.isEmpty()) to.add(m.uid);
        if (target != null) to.add(target.uid);
        to.remove(c.u.uid);
        for (String uid : to) {
            Store.Msg msg = new Store.Msg();
            msg.msgId = c.s.id();
            msg.type = "3";
            msg.uid = uid;
            msg.title = "评论";
            msg.content = c.u.nickname + (uid.equals(m.uid) ? "评论了你的动态: " : "回复了你: ") + comment.content;
            msg.headImage = c.u.headImage;
            msg.circleId = m.circleId;
            msg.create_at = comment.create_at;
            c.s.messages.add(msg);
        }
        return commentView(c.s, comment);
    }

    /** The post's comments, oldest first. */
    static Object doCommentList(Call c) {
        Store.Moment m = moment(c);
        JsonArray list = new JsonArray();
        for (Store.Comment x : c.s.comments) {
            if (x.circleId.equals(m.circleId)) list.add(commentView(c.s, x));
        }
        return list;
    }

    /** The caller's favourite posts, newest favourite first: type "1" growth records, "2" interest-circle posts. */
    static Object doGetMyCollectCircleList(Call c) {
        boolean interest = "2".equals(c.str("type"));
        List<Store.Moment> list = new ArrayList<>();
        for (int i = c.s.collects.size() - 1; i >= 0; i--) {
            String[] fav = c.s.collects.get(i).split("/");
            Store.Moment m = c.s.moments.get(fav[1]);
            if (fav[0].equals(c.u.uid) && m != null && "1".equals(m.isInterestCircle) == interest) list.add(m);
        }
        return views(c.s, c.page(list));
    }

    static Object doStar(Call c) {
        Store.Moment m = moment(c);
        m.starCount++;
        return momentView(c.s, m);
    }

    /** target 1 adds the post to the caller's favourites, 2 removes it; collectNums follows. */
    static Object doCollectCircle(Call c) {
        Store.Moment m = moment(c);
        String key = c.u.uid + "/" + m.circleId;
        boolean had = c.s.collects.contains(key);
        if ("1".equals(c.str("target")) && !had) {
            c.s.collects.add(key);
            m.collectNums++;
        } else if ("2".equals(c.str("target")) && had) {
            c.s.collects.remove(key);
            m.collectNums = Math.max(0, m.collectNums - 1);
        } else if (!c.str("target").matches("[12]")) {
            throw new Fail(1001, "缺少参数target");
        }
        return momentView(c.s, m);
    }

    static Object doReport(Call c) {
        Store.Moment m = moment(c);
        Store.Report r = new Store.Report();
        r.uid = c.u.uid;
        r.circleId = m.circleId;
        r.reason = c.str("reason");
        r.content = c.str("content");
        if (r.reason.isEmpty() && r.content.isEmpty()) throw new Fail(1001, "请选择举报原因");
        r.time = c.s.now();
        c.s.reports.add(r);
        return new JsonArray();
    }

    private static Store.Moment moment(Call c) {
        return c.found(c.s.moments.get(c.str("circleId")), "动态");
    }

    /** A MomentMessageEntity: the post with its author (a user or a teacher), child and org. */
    static JsonObject momentView(Store s, Store.Moment m) {
        Store.User user = s.users.get(m.uid);
        Store.Teacher teacher = m.teacherId == null ? null : s.teachers.get(m.teacherId);
        Store.Child child = s.children.get(m.childId);
        Store.Lesson l = s.lessons.get(m.lessonId);
        Store.Org org = s.orgs.get(teacher != null ? teacher.orgId : l != null ? l.orgId : "");
        return json(m, "authorNickname", user != null ? user.nickname : teacher != null ? teacher.teacherName : "",
                "authorAvatar", user != null ? user.headImage : teacher != null ? teacher.teacherAvatar : "",
                "childName", child == null ? "" : child.childName, "childImage", child == null ? "" : child.childAvatar,
                "orgName", org != null ? org.orgName : l != null && l.orgName != null ? l.orgName : "");
    }

    private static List<JsonObject> views(Store s, List<Store.Moment> moments) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Moment m : moments) list.add(momentView(s, m));
        return list;
    }

    private static JsonObject commentView(Store s, Store.Comment x) {
        Store.User author = s.users.get(x.uid);
        Store.Comment target = null;
        for (Store.Comment y : s.comments) {
            if (y.commentId.equals(x.replyCommentId)) target = y;
        }
        Store.User replied = target == null ? null : s.users.get(target.uid);
        return json(null, "commentId", x.commentId, "content", x.content, "create_at", x.create_at,
                "commentatorName", author.nickname, "commentatorImage", author.headImage,
                "repliedName", replied == null ? "" : replied.nickname, "repliedContent", target == null ? "" : target.content);
    }
}
