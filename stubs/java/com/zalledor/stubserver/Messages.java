// Stands in for the backend's message, feedback and own-profile endpoints (part of the replacement server, see StubServer).
package com.zalledor.stubserver;

import com.google.gson.JsonObject;
import com.zalledor.stubserver.StubServer.Call;
import com.zalledor.stubserver.StubServer.Fail;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.zalledor.stubserver.StubServer.json;

/** Messages (system notices, the child's course notices, the caller's own), feedback to orgs, the caller's profile. */
class Messages {

    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault());

    /** type "1" system notices, "2" notices of the child's orgs, "3" the caller's messages; newest first. */
    static Object doMyMessage(Call c) {
        String type = c.need("type");
        Set<String> orgIds = new HashSet<>();
        if ("2".equals(type)) {
            Store.Child child = c.child("childId");
            for (Store.Membership m : c.s.memberships) {
                if (m.childId.equals(child.childId) && !"2".equals(m.state)) orgIds.add(m.orgId);
            }
        } else if (!"1".equals(type) && !"3".equals(type)) {
            throw new Fail(1001, "缺少参数type");
        }
        List<Store.Msg> list = new ArrayList<>();
        for (int i = c.s.messages.size() - 1; i >= 0; i--) {
            Store.Msg m = c.s.messages.get(i);
            if (type.equals(m.type) && ("1".equals(type) || orgIds.contains(m.orgId) || c.u.uid.equals(m.uid))) list.add(m);
        }
        list.sort(Comparator.comparingLong((Store.Msg m) -> m.create_at).reversed());
        return c.page(list);
    }

    static Object doFeedback(Call c) {
        Store.Feedback f = new Store.Feedback();
        f.orgId = Orgs.org(c).orgId;
        f.uid = c.u.uid;
        f.content = c.need("content");
        f.time = c.s.now();
        c.s.feedback.add(f);
        return feedbackView(c.s, f);
    }

    /** The caller's feedback, newest first, with the org's reply once there is one. */
    static Object doGetMyFeedback(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = c.s.feedback.size() - 1; i >= 0; i--) {
            if (c.s.feedback.get(i).uid.equals(c.u.uid)) list.add(feedbackView(c.s, c.s.feedback.get(i)));
        }
        return c.page(list);
    }

    /** Changes the caller's nickname and/or head image (empty values keep the old ones). */
    static Object doSetInfo(Call c) {
        if (!c.str("nickname").isEmpty()) c.u.nickname = c.str("nickname");
        if (!c.str("headImage").isEmpty()) c.u.headImage = c.str("headImage");
        return Children.userView(c.s, c.u);
    }

    private static JsonObject feedbackView(Store s, Store.Feedback f) {
        return json(null, "orgId", f.orgId, "orgName", s.orgs.get(f.orgId).orgName, "content", f.content,
                "time", MINUTES.format(Instant.ofEpochSecond(f.time)),
                "replyContent", f.replyContent, "replyTime", f.replyTime == 0 ? "" : MINUTES.format(Instant.ofEpochSecond(f.replyTime)));
    }
}
