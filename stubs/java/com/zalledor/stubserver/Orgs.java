// Stands in for the backend's organisation, course card and activity endpoints (part of the replacement server).
package com.zalledor.stubserver;

import com.google.gson.JsonObject;
import com.zalledor.stubserver.StubServer.Call;
import com.zalledor.stubserver.StubServer.Fail;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.zalledor.stubserver.StubServer.json;

/** Organisations (memberships, follows, cards and their use) and their activities (sign-ups, favourites). */
class Orgs {

    /** The child's organisations: status 1 current (trial requested or member), 2 history. */
    static Object doOrgList(Call c) {
        Store.Child child = c.child("childId");
        boolean history = "2".equals(c.str("status"));
        List<JsonObject> list = new ArrayList<>();
        for (Store.Membership m : c.s.memberships) {
            if (m.childId.equals(child.childId) && "2".equals(m.state) == history) {
                JsonObject o = orgView(c, c.s.orgs.get(m.orgId));
                o.addProperty("status", m.state);
                list.add(o);
            }
        }
        return c.page(list);
    }

    static Object doOrgInfo(Call c) {
        return orgView(c, org(c));
    }

    /** type "1": request a trial class; "2": join as a member (which brings the org's cards and tasks). */
    static Object doAddWait(Call c) {
        Store.Org org = org(c);
        c.need("childId");
        Store.Child child = c.child("childId");
        Store.Membership m = c.s.membership(child.childId, org.orgId);
        String state = m == null ? "" : m.state;
        if ("1".equals(state)) throw new Fail(1034, "已经是机构会员了");
        if ("1".equals(c.str("type"))) {
            if ("0".equals(state)) throw new Fail(1033, "您已经申请过试课了");
            c.s.join(child.childId, org, "0");
        } else if ("2".equals(c.str("type"))) {
            c.s.join(child.childId, org, "1");
        } else {
            throw new Fail(1001, "缺少参数type");
        }
        return orgView(c, org);
    }

    /** target 1 follow, 2 unfollow. */
    static Object doCollectOrg(Call c) {
        Store.Org org = org(c);
        toggle(c, c.s.follows, org.orgId);
        return orgView(c, org);
    }

    static Object doMyFollow(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Org org : c.s.orgs.values()) {
            if (c.s.follows.contains(c.u.uid + "/" + org.orgId)) list.add(orgView(c, org));
        }
        return c.page(list);
    }

    /** status 1: cards with classes left and not expired; 2: the others. */
    static Object doCourseCardList(Call c) {
        Store.Child child = c.child("childId");
        boolean usable = !"2".equals(c.str("status"));
        List<JsonObject> list = new ArrayList<>();
        for (Store.Card card : c.s.cards.values()) {
            if (card.childId.equals(child.childId) && usable(c.s, card) == usable) {
                Store.Org org = c.s.orgs.get(card.orgId);
                list.add(json(card, "orgName", org.orgName, "orgImage", org.orgImage, "endTime", card.endTime == 0 ? "" : card.endTime));
            }
        }
        return list;
    }

    static boolean usable(Store s, Store.Card card) {
        return card.leftCount > 0 && (card.endTime == 0 || card.endTime > s.now());
    }

    /** A card's uses, newest first. */
    static Object doCardHistoryList(Call c) {
        Store.Card card = c.found(c.s.cards.get(c.str("cardId")), "课程卡");
        c.childById(card.childId, false);
        List<Store.CardUse> list = new ArrayList<>();
        for (Store.CardUse use : c.s.cardUses) {
            if (use.cardId.equals(card.cardId)) list.add(use);
        }
        list.sort(Comparator.comparingLong((Store.CardUse u) -> u.create_at).reversed());
        return c.page(list);
    }

    /** status "1" the child's activities not over yet, "2" those over; "3" the caller's favourite activities. */
    static Object doMyActivity(Call c) {
        List<Store.Act> list = new ArrayList<>();
        if ("3".equals(c.str("status"))) {
            for (int i = c.s.actFavs.size() - 1; i >= 0; i--) {
                String[] fav = c.s.actFavs.get(i).split("/");
                if (fav[0].equals(c.u.uid)) list.add(c.s.acts.get(fav[1]));
            }
        } else {
            Store.Child child = c.child("childId");
            boolean over = "2".equals(c.str("status"));
            for (Store.Signup s : c.s.signups) {
                Store.Act a = c.s.acts.get(s.activityId);
                if (s.childId.equals(child.childId) && (a.end <= c.s.now()) == over) list.add(a);
            }
        }
        return actViews(c, c.page(list));
    }

    static Object doJoinAction(Call c) {
        Store.Act a = act(c);
        c.need("childId");
        Store.Child child = c.child("childId");
        int taken = 0;
        for (Store.Signup s : c.s.signups) {
            if (s.activityId.equals(a.activityId)) taken++;
        }
        if (c.s.now() > a.deadline) throw new Fail(1036, "活动已过期");
        if (taken >= a.limit) throw new Fail(1037, "活动报名人数已满");
        for (Store.Signup s : c.s.signups) {
            if (s.activityId.equals(a.activityId) && s.childId.equals(child.childId)) throw new Fail(1031, "您已经报名这个活动");
        }
        Store.Signup s = new Store.Signup();
        s.orderId = c.s.id();
        s.activityId = a.activityId;
        s.childId = child.childId;
        s.uid = c.u.uid;
        c.s.signups.add(s);
        JsonObject o = actView(c, a);
        o.addProperty("orderId", s.orderId);
        return o;
    }

    /** Activities of the orgs the caller's children are at or the caller follows, newest first. */
    static Object doGetActivityNotice(Call c) {
        Set<String> orgIds = new HashSet<>();
        for (Store.Org org : c.s.orgs.values()) {
            if (c.s.follows.contains(c.u.uid + "/" + org.orgId)) orgIds.add(org.orgId);
        }
        for (Store.Link l : c.s.links) {
            for (Store.Membership m : c.s.memberships) {
                if (l.uid.equals(c.u.uid) && "2".equals(l.status) && m.childId.equals(l.childId) && !"2".equals(m.state)) orgIds.add(m.orgId);
            }
        }
        List<Store.Act> list = new ArrayList<>();
        for (Store.Act a : c.s.acts.values()) {
            if (orgIds.contains(a.orgId)) list.add(a);
        }
        list.sort(Comparator.comparingLong((Store.Act a) -> a.create_at).reversed());
        return actViews(c, c.page(list));
    }

    /** The organisation's activities, newest first. */
    static Object doOrgAction(Call c) {
        String orgId = org(c).orgId;
        List<Store.Act> list = new ArrayList<>();
        for (Store.Act a : c.s.acts.values()) {
            if (orgId.equals(a.orgId)) list.add(a);
        }
        list.sort(Comparator.comparingLong((Store.Act a) -> a.create_at).reversed());
        return actViews(c, list);
    }

    static Object doActionInfo(Call c) {
        return actView(c, act(c));
    }

    /** target 1 adds the activity to the caller's favourites, 2 removes it. */
    static Object doCollectAction(Call c) {
        Store.Act a = act(c);
        String key = c.u.uid + "/" + a.activityId;
        c.s.actFavs.remove(key);
        if ("1".equals(c.str("target"))) {
            c.s.actFavs.add(key);
        } else if (!"2".equals(c.str("target"))) {
            throw new Fail(1001, "缺少参数target");
        }
        return actView(c, a);
    }

    /** target 1 adds uid/id to the set, 2 removes it. */
    private static void toggle(Call c, Set<String> set, String id) {
        if ("1".equals(c.str("target"))) {
            set.add(c.u.uid + "/" + id);
        } else if ("2".equals(c.str("target"))) {
            set.remove(c.u.uid + "/" + id);
        } else {
            throw new Fail(1001, "缺少参数target");
        }
    }

    static Store.Org org(Call c) {
        return c.found(c.s.orgs.get(c.str("orgId")), "机构");
    }

    private static Store.Act act(Call c) {
        return c.found(c.s.acts.get(c.str("activityId")), "活动");
    }

    /** An OrgEntity: isJoin 1 when one of the caller's children is a member, isStar 1 when the caller follows it. */
    static JsonObject orgView(Call c, Store.Org org) {
        int join = 0;
        for (Store.Link l : c.s.links) {
            if (l.uid.equals(c.u.uid) && "2".equals(l.status) && c.s.memberOf(l.childId, org.orgId)) join = 1;
        }
        return json(org, "isJoin", join, "isStar", c.s.follows.contains(c.u.uid + "/" + org.orgId) ? 1 : 0,
                "orgQRCodeUrl", "http://127.0.0.1/org?orgId=" + org.orgId + "&x=1");
    }

    /** An activity as an OrgEntity: its own fields, its org's name, logo, phone and QR link; isStar = favourite. */
    static JsonObject actView(Call c, Store.Act a) {
        Store.Org org = c.s.orgs.get(a.orgId);
        return json(a, "orgName", org.orgName, "orgImage", org.orgImage, "orgPhone", org.orgPhone,
                "orgQRCodeUrl", "http://127.0.0.1/org?orgId=" + org.orgId + "&x=1",
                "isStar", c.s.actFavs.contains(c.u.uid + "/" + a.activityId) ? 1 : 0);
    }

    private static List<JsonObject> actViews(Call c, List<Store.Act> acts) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Act a : acts) list.add(actView(c, a));
        return list;
    }
}
