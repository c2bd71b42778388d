/*
 * Runs HttpManager's calls against the local TestServer started before each test. Each callback is
 * an Answer, which records whether onSuccess, onFail or onError arrived and whether it ran on the
 * main looper. A test signs in as a named family member, makes a call and blocks in Answer.await
 * until the callback has run. The tests check that a call from another thread still answers on the
 * main thread, that server codes reach onFail, that dologout closes the screen and clears the
 * user, that an answer for a destroyed screen is dropped, and that an unreachable server reaches
 * onError.
 */
package com.zalledor.app.util.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.android.library.utils.U;
import com.google.gson.Gson;
import com.zalledor.app.TestServer;
import com.zalledor.app.model.ChildEntity;
import com.zalledor.app.model.ChildModel;
import com.zalledor.app.model.UserEntity;
import com.zalledor.app.user.UserManager;
import com.zalledor.app.util.okhttp.callback.HttpCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    /** Records which of the three callbacks came, with what, and on which thread. */
    abstract static class Answer<T> extends HttpCallBack<T> {
        T data;
        /**
         * -1 means onFail has not run; the codes the tests expect are all positive.
         */
        int status = -1;
        Throwable error;
        boolean done;
        boolean onMainThread;

        Answer() {
        }

        /**
         * Binding the callback to a screen lets HttpCallBack drop the answer once that screen is
         * destroyed, as answerForAClosedScreenIsDropped checks.
         */
        Answer(Activity screen) {
            super(screen);
        }

        @Override
        public void onSuccess(T data) {
            this.data = data;
            arrived();
        }

        @Override
        public void onFail(int statusCode, String errorMsg) {
            status = statusCode;
            arrived();
        }

        @Override
        public void onError(Throwable throwable) {
            error = throwable;
            arrived();
        }

        void arrived() {
            done = true;
            // Compares the looper of the thread running the callback, so a delivery from a worker
            // thread is recorded as false.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        /**
         * Polls through TestServer.await until some callback has set done, then fails the test if
         * that callback ran off the main looper. It returns this so a caller can chain straight to
         * data, status or error.
         */
        Answer<T> await() {
            TestServer.await(() -> done);
            assertTrue(onMainThread);
            return this;
        }
    }

    @Before
    public void setUp() {
        TestServer.start();
    }

    /**
     * Adds a child for the signed-in user, then reads it back by its new id with doGetChild, so
     * the returned entity carries server-made fields such as the invite code the bind test uses.
     */
    private ChildEntity addChild(String name) {
        Answer<ChildModel> added = new Answer<ChildModel>() {};
        HttpManager.getInstance().doAddChild("test", "", name, "", "", "", "1", "2019-06-01", 2, "0", added);
        // The add answer holds the new child first in its data list; an empty list makes get(0)
        // throw and fails the test.
        String childId = added.await().data.getData().get(0).getChildId();
        Answer<ChildModel> child = new Answer<ChildModel>() {};
        HttpManager.getInstance().doGetChild("test", childId, child);
        return child.await().data.getData().get(0);
    }

    @Test
    public void callFromAnyThreadReachesTheServerAndAnswersOnTheMainThread() throws Exception {
        TestServer.signIn("妈妈");
        final Answer<ChildModel> added = new Answer<ChildModel>() {};
        // AddCircleActivity posts from a pool thread: the answer must still come on the main thread.
        Thread caller = new Thread(new Runnable() {
            @Override
            public void run() {
                // The nanoTime suffix keeps each run's child name distinct.
                HttpManager.getInstance().doAddChild("test", "", "小米" + System.nanoTime(), "", "米米", "Mimi", "2",
                        "2019-06-01", 2, "0", added);
            }
        });
        caller.start();
        // join only waits until the call has been made; the answer may still be on its way, so
        // await below does the waiting.
        caller.join();
        String childId = added.await().data.getData().get(0).getChildId();
        assertNotNull(childId);

        Answer<ChildModel> mine = new Answer<ChildModel>() {};
        HttpManager.getInstance().doMyChild("test", mine);
        ChildEntity child = mine.await().data.getData().get(0);
        // The child just added by this user must be the first one doMyChild lists.
        assertEquals(childId, child.getChildId());
        assertEquals("米米", child.getNickname());
    }

    @Test
    public void failureCodesGoToOnFailAndLogoutClearsTheUser() {
        TestServer.signIn("爸爸");
        ChildEntity child = addChild("小豆" + System.nanoTime());

        // A second account binds the first account's child, so the invite code comes from the
        // entity addChild read back.
        TestServer.signIn("奶奶");
        Answer<ChildModel> unknownCode = new Answer<ChildModel>() {};
        HttpManager.getInstance().doBindChild("test", "NO-SUCH-CODE", "4", unknownCode);
        // This server answers 1024 for an invite code it does not know.
        assertEquals(1024, unknownCode.await().status);
        Answer<ChildModel> bound = new Answer<ChildModel>() {};
        HttpManager.getInstance().doBindChild("test", child.getInviteCode(), "4", bound);
        assertNotNull(bound.await().data);
        Answer<ChildModel> again = new Answer<ChildModel>() {};
        HttpManager.getInstance().doBindChild("test", child.getInviteCode(), "4", again);
        // Binding the same child a second time answers 1025 rather than succeeding again.
        assertEquals(1025, again.await().status);

        // A stored session the server no longer knows answers 1002, on which every screen logs out.
        UserManager.getInstance().userData = new Gson().fromJson("{\"uid\":\"gone\",\"childIds\":\"\"}", UserEntity.class);
        Answer<ChildModel> stale = new Answer<ChildModel>() {};
        HttpManager.getInstance().doMyChild("test", stale);
        assertEquals(1002, stale.await().status);
        assertNull(stale.data);
        // setup() takes the activity through resume, so isFinishing below reflects only the finish
        // that dologout triggers.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        HttpManager.getInstance().dologout(screen);
        assertTrue(screen.isFinishing());
        assertTrue(TextUtils.isEmpty(UserManager.getInstance().userData.getUid()));
        assertEquals("", U.getPreferences("uid", ""));
    }

    @Test
    public void answerForAClosedScreenIsDropped() {
        TestServer.signIn("舅舅");
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Answer<ChildModel> late = new Answer<ChildModel>(screen.get()) {};
        HttpManager.getInstance().doMyChild("test", late);
        // The screen is destroyed right after the call is sent, so late's answer arrives for a
        // dead screen.
        screen.pause().stop().destroy();
        Answer<ChildModel> after = new Answer<ChildModel>() {};
        // A later call on the same server is awaited to give the first call's answer time to come
        // back as well.
        HttpManager.getInstance().doMyChild("test", after);
        after.await();
        // Running the main looper for 300 ms delivers anything still queued for it; late.done
        // staying false means its answer was dropped, not merely delayed.
        long until = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
        }
        assertFalse(late.done);
    }

    @Test
    public void unreachableServerCallsOnError() {
        TestServer.signIn("外婆");
        // With the server down, the failed connection goes to onError, not onFail, and no data is
        // set.
        TestServer.down();
        Answer<ChildModel> answer = new Answer<ChildModel>() {};
        HttpManager.getInstance().doMyChild("test", answer);
        assertNotNull(answer.await().error);
        assertNull(answer.data);
    }
}
