// Stands in for the backend's user and child endpoints (part of the replacement server, see StubServer).
package com.zalledor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalledor.stubserver.StubServer.Call;
import com.zalledor.stubserver.StubServer.Fail;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.zalledor.stubserver.StubServer.json;

/** Users, children and the links between them (relation ids 1-based, link status "1" pending / "2" approved). */
class Children {

    /** Signs in by mobile, creating the user on first use: the sign-in stand-in's call. */
    static Object register(Call c) {
        String mobile = c.need("mobile");
        for (Store.User u : c.s.users.values()) {
            if (u.mobile.equals(mobile)) return userView(c.s, u);
        }
        return userView(c.s, c.s.newUser(mobile, c.str("nickname"), ""));
    }

    static Object doMyChild(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Link l : c.s.links) {
            if (l.uid.equals(c.u.uid)) list.add(childView(c.s, c.u.uid, c.s.children.get(l.childId)));
        }
        return list;
    }

    static Object doGetChild(Call c) {
        return childView(c.s, c.u.uid, c.child("childId", true));
    }

    static Object doGetChildSuc(Call c) {
        return doGetChild(c);
    }

    /** Adds a child (or lists same-name, same-birthday children the caller may bind to instead, unless toAdd "1"), or edits one. */
    static Object doAddChild(Call c) {
        String name = c.need("name");
        LocalDate born = Store.parseDate(c.need("birthday"));
        if (born == null) throw new Fail(1001, "生日格式不对");
        String relation = relation(c);
        Store.Child child;
        if (c.str("childId").isEmpty()) {
            if (!"1".equals(c.str("toAdd"))) {
                JsonArray same = new JsonArray();
                for (Store.Child x : c.s.children.values()) {
                    if (x.childName.equals(name) && x.birthday == Store.epoch(born) && c.s.linkOf(c.u.uid, x.childId) == null) {
                        same.add(json(null, "childId", x.childId, "childName", x.childName, "inviteCode", x.inviteCode,
                                "fGuardianPhone", c.s.users.get(c.s.primaryOf(x.childId).uid).mobile));
                    }
                }
                if (same.size() > 0) return json(null, "childId", "", "childList", same);
            }
            child = c.s.newChild(name, c.str("nickname"), c.str("eName"), c.str("sex"), c.str("headImage"), born);
            c.s.link(c.u.uid, child.childId, relation, "2", true);
        } else {
            child = c.child("childId");
            child.childName = name;
            child.nickname = c.str("nickname");
            child.englishName = c.str("eName");
            child.sex = "1".equals(c.str("sex")) ? "1" : "2";
            child.birthday = Store.epoch(born);
            if (!c.str("headImage").isEmpty()) child.childAvatar = c.str("headImage");
            c.s.linkOf(c.u.uid, child.childId).relation = relation;
        }
        return childView(c.s, c.u.uid, child);
    }

    /** Asks to be linked to the child with this invite code; the primary guardian gets a message to approve. */
    static Object doBindChild(Call c) {
        Store.Child child = c.s.childByCode(c.need("inviteCode"));
        if (child == null) throw new Fail(1024, "邀请码不存在");
        String relation = relation(c);
        if (c.s.linkOf(c.u.uid, child.childId) != null) throw new Fail(1025, "不能重复绑定孩子");
        Store.Link l = c.s.link(c.u.uid, child.childId, relation, "1", false);
        Store.Msg m = new Store.Msg();
        m.msgId = c.s.id();
        m.type = "3";
        m.uid = c.s.primaryOf(child.childId).uid;
        m.title = "绑定申请";
        m.content = c.u.nickname + "申请绑定" + child.childName;
        m.headImage = c.u.headImage;
        m.applyMobile = c.u.mobile;
        m.applyNickname = c.u.nickname;
        m.applyHeadImage = c.u.headImage;
        m.relationId = l.relationId;
        m.childName = child.childName;
        m.relation = relation;
        m.create_at = c.s.now();
        c.s.messages.add(m);
        return childView(c.s, c.u.uid, child);
    }

    /** The primary guardian approves (pass "1") or rejects ("2") a link request. */
    static Object confirmParent(Call c) {
        Store.Link request = null;
        for (Store.Link l : c.s.links) {
            if (l.relationId.equals(c.str("relationId"))) request = l;
        }
        if (request == null) throw new Fail(1024, "孩子不存在");
        if (!c.s.primaryOf(request.childId).uid.equals(c.u.uid)) throw new Fail(1005, "只有主监护人可以审核");
        if ("1".equals(c.str("pass"))) {
            request.status = "2";
        } else if ("2".equals(c.str("pass"))) {
            c.s.links.remove(request);
        } else {
            throw new Fail(1001, "缺少参数pass");
        }
        for (Store.Msg m : c.s.messages) {
            if (request.relationId.equals(m.relationId)) m.isRead = "1";
        }
        return new JsonArray();
    }

    /** The primary guardian hands that role to another approved relative. */
    static Object doParentSwitch(Call c) {
        Store.Child child = c.child("childId");
        Store.Link mine = c.s.linkOf(c.u.uid, child.childId);
        if (!mine.first) throw new Fail(1005, "只有主监护人可以设置");
        Store.Link target = null;
        for (Store.Link l : c.s.links) {
            if (l.childId.equals(child.childId) && l.relationId.equals(c.str("relationId")) && "2".equals(l.status)) target = l;
        }
        c.found(target, "亲友");
        mine.first = false;
        target.first = true;
        return childView(c.s, c.u.uid, child);
    }

    /** Unlinks the caller; another approved relative becomes primary, and a child nobody is left approved for is removed. */
    static Object doChildDrop(Call c) {
        Store.Child child = c.child("childId", true);
        Store.Link mine = c.s.linkOf(c.u.uid, child.childId);
        c.s.links.remove(mine);
        Store.Link next = null;
        for (Store.Link l : c.s.links) {
            if (next == null && l.childId.equals(child.childId) && "2".equals(l.status)) next = l;
        }
        if (next == null) {
            c.s.deleteChild(child.childId);
        } else if (mine.first) {
            next.first = true;
        }
        return new JsonArray();
    }

    static Object doGetChildScoreList(Call c) {
        return heartView(c.s, c.child("childId").childId);
    }

    private static String relation(Call c) {
        int r = c.num("relationId", 0);
        if (r < 1 || r > Store.RELATIONS) throw new Fail(1001, "请选择与孩子的关系");
        return String.valueOf(r);
    }

    static JsonObject userView(Store s, Store.User u) {
        StringBuilder ids = new StringBuilder();
        for (Store.Link l : s.links) {
            if (l.uid.equals(u.uid)) ids.append(l.childId).append(',');
        }
        String first = ids.length() == 0 ? "" : ids.substring(0, ids.indexOf(","));
        Store.Child child = s.children.get(first);
        return json(u, "childIds", ids.toString(), "childId", first,
                "childName", child == null ? "" : child.childName, "childImg", child == null ? "" : child.childAvatar);
    }

    /** A ChildEntity as the caller sees it: its own link (relation, status, isFirst), the other relatives, hearts. */
    static JsonObject childView(Store s, String uid, Store.Child child) {
        Store.Link mine = s.linkOf(uid, child.childId);
        JsonArray relatives = new JsonArray();
        for (Store.Link l : s.links) {
            if (l.childId.equals(child.childId) && l != mine) {
                Store.User r = s.users.get(l.uid);
                relatives.add(json(null, "relationId", l.relationId, "status", l.status, "relation", l.relation,
                        "nickname", r.nickname, "mobile", r.mobile, "headImage", r.headImage));
            }
        }
        Store.Link primary = s.primaryOf(child.childId);
        return json(child, "childImg", child.childAvatar,
                "childQRCodeUrl", "http://127.0.0.1/child?inviteCode=" + child.inviteCode + "&x=1",
                "fGuardianPhone", primary == null ? "" : s.users.get(primary.uid).mobile,
                "relation", mine == null ? "" : mine.relation,
                "status", mine == null ? "" : mine.status,
                "isFirst", mine != null && mine.first ? "1" : "0",
                "isDelete", mine != null && "2".equals(mine.status) ? "1" : "0",
                "heartCount", heartView(s, child.childId).get("heartCount"),
                "relativesList", relatives, "childList", new JsonArray());
    }

    /** HeartClassifyEntity: per direction, the number of the child's posts of that classify; heartCount their sum. */
    static JsonObject heartView(Store s, String childId) {
        JsonArray classify = new JsonArray();
        int sum = 0;
        for (String d : s.directions) {
            int count = 0;
            for (Store.Moment m : s.moments.values()) {
                if (m.childId.equals(childId) && d.equals(m.classifyName)) count++;
            }
            sum += count;
            classify.add(json(null, "classify", d, "count", count));
        }
        return json(null, "heartCount", sum, "heartClassify", classify);
    }
}
