/*
 * Builds and sends the app's API requests: each public method only maps its arguments to form
 * fields and names the endpoint, post() adds the uid and enqueues the call on OkHttp's threads,
 * and deliver() moves the outcome to the main thread, where the callback's screen state decides
 * whether it is reported. The one instance shares a single OkHttpClient and Gson.
 */
package com.zalledor.app.util.okhttp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zalledor.app.Constant;
import com.zalledor.app.user.ToUIEvent;
import com.zalledor.app.user.UserManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every call POSTs its form parameters and the signed-in uid to Constant.BASE_URL + "/" + the method name.
 * The answer {status, errorMsg, data:[...]} is parsed into the callback's type and handed back on the
 * main thread: onSuccess for status 0 with data, onFail(status, errorMsg) otherwise, onError when the
 * server can't be reached or answers something else. The tag only labels the request.
 */
public class HttpManager {

    /**
     * Created lazily with double-checked locking; volatile makes the fully built object visible to
     * other threads.
     */
    private static volatile HttpManager instance;
    /**
     * Shared by every request so connections and threads are reused; the request tag set in post()
     * can identify calls on it.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    /**
     * Every caller shares this one instance and thus its client.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Strings are sent as given, with null becoming an empty field, e.g. relationId null gives
     * relationId= in the body.
     */
    public <T> void confirmParent(String tag, String relationId, String pass, HttpCallBack<T> callBack) {
        post("confirmParent", tag, callBack, "relationId", relationId, "pass", pass);
    }

    public <T> void doAddChild(String tag, String childId, String name, String headImage, String nickname, String eName,
                               String sex, String birthday, int relationId, String toAdd, HttpCallBack<T> callBack) {
        // The int relationId is sent as decimal text, e.g. 3 becomes "3"; the field order here is
        // the order in the form body.
        post("doAddChild", tag, callBack, "childId", childId, "name", name, "headImage", headImage, "nickname", nickname,
                "eName", eName, "sex", sex, "birthday", birthday, "relationId", String.valueOf(relationId), "toAdd", toAdd);
    }

    public <T> void doAddCircle(String tag, String childId, int reviewDura, String pngOravis, String content, int isMilestone,
                                int isInterestCircle, String classifyName, String lessonId, String taskId, int type,
                                HttpCallBack<T> callBack) {
        // Each int flag or duration is converted with String.valueOf; the Strings are passed
        // through unchanged.
        post("doAddCircle", tag, callBack, "childId", childId, "reviewDura", String.valueOf(reviewDura), "pngOravis", pngOravis,
                "content", content, "isMilestone", String.valueOf(isMilestone), "isInterestCircle", String.valueOf(isInterestCircle),
                "classifyName", classifyName, "lessonId", lessonId, "taskId", taskId, "type", String.valueOf(type));
    }

    public <T> void doAddSelfCourse(String tag, String childId, String courseName, String orgName, String startDate,
                                    String count, String timeList, HttpCallBack<T> callBack) {
        post("doAddSelfCourse", tag, callBack, "childId", childId, "courseName", courseName, "orgName", orgName,
                "startDate", startDate, "count", count, "timeList", timeList);
    }

    public <T> void doAddWait(String tag, String childId, String orgId, String type, HttpCallBack<T> callBack) {
        post("doAddWait", tag, callBack, "childId", childId, "orgId", orgId, "type", type);
    }

    public <T> void doAskLeave(String tag, String childId, String lessonId, String content, HttpCallBack<T> callBack) {
        post("doAskLeave", tag, callBack, "childId", childId, "lessonId", lessonId, "content", content);
    }

    public <T> void doBindChild(String tag, String inviteCode, String relationId, HttpCallBack<T> callBack) {
        post("doBindChild", tag, callBack, "inviteCode", inviteCode, "relationId", relationId);
    }

    /**
     * pageIndex is an int and pageSize a String here; both end up as plain text fields either way.
     */
    public <T> void doCardHistoryList(String tag, String cardId, int pageIndex, String pageSize, HttpCallBack<T> callBack) {
        post("doCardHistoryList", tag, callBack, "cardId", cardId, "pageIndex", String.valueOf(pageIndex), "pageSize", pageSize);
    }

    public <T> void doChildCircle(String tag, String childId, int type, int pageIndex, int pageSize, HttpCallBack<T> callBack) {
        // All four values become text; type, pageIndex and pageSize arrive as ints, e.g. page 1 of
        // 20 sends pageIndex=1 and pageSize=20.
        post("doChildCircle", tag, callBack, "childId", childId, "type", String.valueOf(type),
                "pageIndex", String.valueOf(pageIndex), "pageSize", String.valueOf(pageSize));
    }

    public <T> void doChildDrop(String tag, String childId, HttpCallBack<T> callBack) {
        post("doChildDrop", tag, callBack, "childId", childId);
    }

    public <T> void doCollectOrg(String tag, String orgId, int target, HttpCallBack<T> callBack) {
        // target is sent as an int in text form; the same int-to-text step appears in
        // doCollectAction and doCollectCircle.
        post("doCollectOrg", tag, callBack, "orgId", orgId, "target", String.valueOf(target));
    }

    public <T> void doComment(String tag, String circleId, String content, String replyCommentId, HttpCallBack<T> callBack) {
        post("doComment", tag, callBack, "circleId", circleId, "content", content, "replyCommentId", replyCommentId);
    }

    public <T> void doCommentList(String tag, String circleId, HttpCallBack<T> callBack) {
        post("doCommentList", tag, callBack, "circleId", circleId);
    }

    public <T> void doCourseCardList(String tag, String childId, int status, HttpCallBack<T> callBack) {
        post("doCourseCardList", tag, callBack, "childId", childId, "status", String.valueOf(status));
    }

    public <T> void doDelSelfLesson(String tag, String lessonId, String isAll, HttpCallBack<T> callBack) {
        post("doDelSelfLesson", tag, callBack, "lessonId", lessonId, "isAll", isAll);
    }

    public <T> void doFeedback(String tag, String orgId, String content, HttpCallBack<T> callBack) {
        post("doFeedback", tag, callBack, "orgId", orgId, "content", content);
    }

    public <T> void doGetActivityNotice(String tag, String pageIndex, String pageSize, HttpCallBack<T> callBack) {
        post("doGetActivityNotice", tag, callBack, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public <T> void doGetChild(String tag, String childId, HttpCallBack<T> callBack) {
        post("doGetChild", tag, callBack, "childId", childId);
    }

    public <T> void doGetChildScoreList(String tag, String childId, HttpCallBack<T> callBack) {
        post("doGetChildScoreList", tag, callBack, "childId", childId);
    }

    public <T> void doGetChildSuc(String tag, String childId, HttpCallBack<T> callBack) {
        post("doGetChildSuc", tag, callBack, "childId", childId);
    }

    public <T> void doGetDirection(String tag, HttpCallBack<T> callBack) {
        // No parameters of its own: the body carries only uid.
        post("doGetDirection", tag, callBack);
    }

    public <T> void doGetMyCollectCircleList(String tag, String pageIndex, String pageSize, String type, HttpCallBack<T> callBack) {
        post("doGetMyCollectCircleList", tag, callBack, "pageIndex", pageIndex, "pageSize", pageSize, "type", type);
    }

    public <T> void doGetMyFeedback(String tag, String pageIndex, String pageSize, HttpCallBack<T> callBack) {
        post("doGetMyFeedback", tag, callBack, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public <T> void doJoinAction(String tag, String activityId, String childId, HttpCallBack<T> callBack) {
        post("doJoinAction", tag, callBack, "activityId", activityId, "childId", childId);
    }

    public <T> void doJoinLesson(String tag, String childId, String lessonId, HttpCallBack<T> callBack) {
        post("doJoinLesson", tag, callBack, "childId", childId, "lessonId", lessonId);
    }

    public <T> void doLessonInfo(String tag, String lessonId, String childId, HttpCallBack<T> callBack) {
        post("doLessonInfo", tag, callBack, "lessonId", lessonId, "childId", childId);
    }

    public <T> void doLessonTable(String tag, String childId, String startDate, String endDate, HttpCallBack<T> callBack) {
        post("doLessonTable", tag, callBack, "childId", childId, "startDate", startDate, "endDate", endDate);
    }

    public <T> void doMyActivity(String tag, String childId, String status, int pageIndex, String pageSize, HttpCallBack<T> callBack) {
        // status and pageSize are passed through as Strings while pageIndex is converted, so a
        // null status is sent as an empty field.
        post("doMyActivity", tag, callBack, "childId", childId, "status", status, "pageIndex", String.valueOf(pageIndex), "pageSize", pageSize);
    }

    public <T> void doMyChild(String tag, HttpCallBack<T> callBack) {
        // Like doGetDirection, sends only the uid field.
        post("doMyChild", tag, callBack);
    }

    public <T> void doMyMessage(String tag, String childId, String type, String pageIndex, String pageSize, HttpCallBack<T> callBack) {
        post("doMyMessage", tag, callBack, "childId", childId, "type", type, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public <T> void doOrgInfo(String tag, String orgId, String type, HttpCallBack<T> callBack) {
        post("doOrgInfo", tag, callBack, "orgId", orgId, "type", type);
    }

    public <T> void doOrgLesson(String tag, String orgId, long start, long end, HttpCallBack<T> callBack) {
        // start and end are longs sent as decimal text; nothing here converts their unit.
        post("doOrgLesson", tag, callBack, "orgId", orgId, "start", String.valueOf(start), "end", String.valueOf(end));
    }

    public <T> void doOrgList(String tag, int status, String childId, int pageIndex, String pageSize, HttpCallBack<T> callBack) {
        post("doOrgList", tag, callBack, "status", String.valueOf(status), "childId", childId, "pageIndex", String.valueOf(pageIndex), "pageSize", pageSize);
    }

    public <T> void doParentSwitch(String tag, String childId, String relationId, HttpCallBack<T> callBack) {
        post("doParentSwitch", tag, callBack, "childId", childId, "relationId", relationId);
    }

    public <T> void doSignIn(String tag, String lessonId, String childId, HttpCallBack<T> callBack) {
        post("doSignIn", tag, callBack, "lessonId", lessonId, "childId", childId);
    }

    public <T> void doTaskover(String tag, String childId, String lessonId, HttpCallBack<T> callBack) {
        post("doTaskover", tag, callBack, "childId", childId, "lessonId", lessonId);
    }

    public <T> void doWorkover(String tag, String lessonId, String childId, HttpCallBack<T> callBack) {
        post("doWorkover", tag, callBack, "lessonId", lessonId, "childId", childId);
    }

    public <T> void doActionInfo(String tag, String activityId, HttpCallBack<T> callBack) {
        post("doActionInfo", tag, callBack, "activityId", activityId);
    }

    public <T> void doOrgAction(String tag, String orgId, HttpCallBack<T> callBack) {
        post("doOrgAction", tag, callBack, "orgId", orgId);
    }

    public <T> void doCourseInfo(String tag, String courseId, HttpCallBack<T> callBack) {
        post("doCourseInfo", tag, callBack, "courseId", courseId);
    }

    public <T> void doReport(String tag, String circleId, String reason, String content, HttpCallBack<T> callBack) {
        post("doReport", tag, callBack, "circleId", circleId, "reason", reason, "content", content);
    }

    public <T> void doSetInfo(String tag, String nickname, String headImage, HttpCallBack<T> callBack) {
        // A null nickname or headImage is sent as an empty field, not omitted, so the server
        // receives both keys every time.
        post("doSetInfo", tag, callBack, "nickname", nickname, "headImage", headImage);
    }

    public <T> void doMyFollow(String tag, int pageIndex, String pageSize, HttpCallBack<T> callBack) {
        post("doMyFollow", tag, callBack, "pageIndex", String.valueOf(pageIndex), "pageSize", pageSize);
    }

    public <T> void doCollectAction(String tag, String activityId, int target, HttpCallBack<T> callBack) {
        post("doCollectAction", tag, callBack, "activityId", activityId, "target", String.valueOf(target));
    }

    public <T> void doStar(String tag, String circleId, HttpCallBack<T> callBack) {
        post("doStar", tag, callBack, "circleId", circleId);
    }

    public <T> void doCollectCircle(String tag, String circleId, int target, HttpCallBack<T> callBack) {
        post("doCollectCircle", tag, callBack, "circleId", circleId, "target", String.valueOf(target));
    }

    /**
     * The session is gone (status 1002/1011) or the user logs out: forget the signed-in user and close
     * all of the app's screens (event 8), as there is no sign-in screen to go to.
     */
    public void dologout(Activity activity) {
        // The stored user is cleared before event 8 is posted, and the calling activity is then
        // finished directly as well.
        UserManager.getInstance().logout();
        EventBus.getDefault().post(new ToUIEvent(8));
        activity.finish();
    }

    /**
     * keyValues alternates field name and value, so it must have an even length; an odd count
     * throws ArrayIndexOutOfBoundsException on the caller's thread before any request is made.
     */
    private <T> void post(String path, String tag, final HttpCallBack<T> callBack, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            // A null value is sent as an empty string, since FormBody.Builder does not accept
            // null.
            form.add(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        // uid is added after the caller's fields on every call; a null uid is sent as an empty
        // field.
        String uid = UserManager.getInstance().userData.getUid();
        form.add("uid", uid == null ? "" : uid);
        // Example: doStar(tag, cb, "7") posts circleId=7 and uid to BASE_URL/doStar; the tag is
        // attached only to the Request and is not sent.
        Request request = new Request.Builder().url(Constant.BASE_URL + "/" + path).tag(tag).post(form.build()).build();
        // enqueue returns at once; both callbacks below run on OkHttp's background threads, never
        // the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures, timeouts and cancellation arrive here and go to onError.
                deliver(callBack, null, 0, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Non-2xx codes are turned into an exception so they share the onError
                        // path with unreadable bodies.
                        throw new IOException("HTTP " + response.code());
                    }
                    // string() reads the whole body into memory and can be called only once.
                    String body = response.body().string();
                    JSONObject json = new JSONObject(body);
                    // getInt throws when status is missing or not a number, which also routes to
                    // onError.
                    int status = json.getInt("status");
                    // Gson parses the whole body, not just data, so T must model the full {status,
                    // errorMsg, data} object. optString gives "" when data is absent, so that case
                    // becomes onFail(0, ...); an empty array still reads as "[]", which counts as
                    // data.
                    T data = status == 0 && !json.optString("data").isEmpty()
                            ? gson.<T>fromJson(body, callBack.getType()) : null;
                    // optString makes a missing errorMsg an empty string rather than null.
                    deliver(callBack, data, status, json.optString("errorMsg"), null);
                } catch (Exception e) {
                    // Malformed JSON, Gson type mismatches and HTTP errors all end here; catching
                    // Exception keeps any of them from escaping onto OkHttp's thread.
                    deliver(callBack, null, 0, null, e);
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // error paths.
                    response.close();
                }
            }
        });
    }

    /**
     * All five values are final so the Runnable can capture them; post() never sets data and error
     * together.
     */
    private <T> void deliver(final HttpCallBack<T> callBack, final T data, final int status, final String errorMsg,
                             final Throwable error) {
        // A Handler on the main Looper runs the Runnable on the UI thread, where views may be
        // touched.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // When the owning screen is destroyed nothing is called at all, not even
                // dismissLoading, so a late answer never touches its gone views.
                if (callBack.isOwnerDestroyed()) {
                    return;
                }
                // The loading dialog is hidden before any outcome handler runs, for success,
                // failure and error alike.
                callBack.dismissLoading();
                // error takes priority; data is non-null only when status was 0 with data, so
                // everything else, including status 0 without data, goes to onFail.
                if (error != null) {
                    callBack.onError(error);
                } else if (data != null) {
                    callBack.onSuccess(data);
                } else {
                    callBack.onFail(status, errorMsg);
                }
            }
        });
    }
}
