package com.zalledor.app;

import com.zalledor.app.model.UserEntity;
import com.zalledor.app.user.UserManager;
import com.zalledor.stubserver.SignIn;
import com.zalledor.stubserver.StubServer;

import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import java.util.function.BooleanSupplier;

/**
 * For tests: one replacement server per test JVM (seeded from stubs/seed.json) that Constant points at,
 * a newly registered user per signIn, and a bounded wait for answers coming from OkHttp's threads.
 */
public final class TestServer {

    private static StubServer server;
    private static int port;
    private static int users;

    private TestServer() {
    }

    public static StubServer start() {
        clicksAreTaken();
        if (server == null) {
            try {
                server = new StubServer();
                port = server.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        Constant.setServer("http://127.0.0.1:" + port);
        return server;
    }

    /**
     * ButterKnife takes clicks again in a runnable it posts to the main looper; a test that ends on a click
     * leaves it unrun, and every later test's clicks would be dropped.
     */
    private static void clicksAreTaken() {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Points the app at a port nobody listens on, so its requests fail as with no network; start() undoes it. */
    public static void down() {
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            Constant.setServer("http://127.0.0.1:" + closed.getLocalPort());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers a new user with the server and makes it the signed-in one. */
    public static UserEntity signIn(String nickname) {
        start();
        users++;
        SignIn.signIn(nickname, String.format("139%08d", users));
        return UserManager.getInstance().userData;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the server's answer");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
