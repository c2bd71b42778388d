/*
 * Holds one eagerly created, process-wide session: the current user profile, a cached child list
 * with the time it was refreshed, and the ids of favourite posts. Favourites are filled by walking
 * the server's list page by page; each add or remove edits the local set first and sends its
 * request without waiting, so lookups answer at once. logout resets the profile, the stored uid,
 * the child cache, its time and the favourites.
 */
package com.zalledor.app.user;

import android.app.Activity;

import com.android.library.utils.U;
import com.zalledor.app.model.ChildEntity;
import com.zalledor.app.model.MomentMessageEntity;
import com.zalledor.app.model.MomentMessageModel;
import com.zalledor.app.model.UserEntity;
import com.zalledor.app.util.okhttp.HttpManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The signed-in user (userData and the "uid" preference, filled by sign-in), the cached children,
 * and the user's favourite posts, which are updated here at once and sent to the server.
 */
public class UserManager {

    private static final UserManager instance = new UserManager();

    public UserEntity userData = emptyUser();
    private ArrayList<ChildEntity> myChilds = new ArrayList<>();
    /**
     * 0 after logout marks the child cache as never refreshed; the unit is whatever callers store.
     */
    private long lastChildsUpdate;
    /**
     * Final, so logout empties this set rather than replacing it.
     */
    private final Set<String> collects = new HashSet<>();

    public static UserManager getInstance() {
        return instance;
    }

    private static UserEntity emptyUser() {
        UserEntity user = new UserEntity();
        user.setChildIds("");
        return user;
    }

    /**
     * Forgets the signed-in user (HttpManager.dologout).
     */
    public void logout() {
        userData = emptyUser();
        U.savePreferences("uid", "");
        myChilds = new ArrayList<>();
        lastChildsUpdate = 0;
        collects.clear();
    }

    public void setCurChildId(String childId) {
        userData.setChildId(childId);
    }

    public ArrayList<ChildEntity> getMyChilds() {
        return myChilds;
    }

    public void setMyChilds(ArrayList<ChildEntity> myChilds) {
        this.myChilds = myChilds;
    }

    public long getLastChildsUpdate() {
        return lastChildsUpdate;
    }

    public void setLastChildsUpdate(long lastChildsUpdate) {
        this.lastChildsUpdate = lastChildsUpdate;
    }

    public boolean CheckIsCollect(String circleId) {
        return collects.contains(circleId);
    }

    /**
     * Fills the favourites with the signed-in user's collected posts of both kinds (1 and 2) that the
     * server lists, page by page; MainActivity calls it once when the app starts with its user.
     */
    public void loadCollects(final String type, final int pageIndex) {
        HttpManager.getInstance().doGetMyCollectCircleList("UserManager", String.valueOf(pageIndex), "20", type, new HttpCallBack<MomentMessageModel>() {
            @Override
            public void onSuccess(MomentMessageModel data) {
                for (MomentMessageEntity entity : data.getData()) {
                    collects.add(entity.getCircleId());
                }
                // A full page of 20 may have more behind it. For example, 45 favourites load as
                // pages of 20, 20 and 5, and the short page ends the chain; exactly 40 costs one
                // extra, empty request.
                if (data.getData().size() == 20) {
                    loadCollects(type, pageIndex + 1);
                }
            }

            // A failed page ends the chain silently, leaving the set partly filled.
            @Override
            public void onFail(int statusCode, String errorMsg) {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    public void AddCollect(String circleId, Activity activity) {
        // The set is edited before the request, so CheckIsCollect reflects the change at once; the
        // set is not restored if the request fails.
        collects.add(circleId);
        HttpManager.getInstance().doCollectCircle("UserManager", circleId, 1, callBack(activity));
    }

    public void RemoveCollect(String circleId, Activity activity) {
        collects.remove(circleId);
        HttpManager.getInstance().doCollectCircle("UserManager", circleId, 2, callBack(activity));
    }

    public void AddStar(String circleId, Activity activity) {
        HttpManager.getInstance().doStar("UserManager", circleId, callBack(activity));
    }

    private HttpCallBack<MomentMessageModel> callBack(final Activity activity) {
        return new HttpCallBack<MomentMessageModel>() {
            @Override
            public void onSuccess(MomentMessageModel data) {
            }

            @Override
            public void onFail(int statusCode, String errorMsg) {
                // Status 1002 or 1011 means the account was signed in elsewhere: a toast says so
                // and HttpManager logs out using the given activity. Other failures are ignored.
                if (statusCode == 1002 || statusCode == 1011) {
                    U.showToast("该账户在异地登录!");
                    HttpManager.getInstance().dologout(activity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        };
    }
}
