package com.seldanex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.seldanex.android.content.activity.main.SplashActivity;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import et.android.library.connection.authorization.TokenHelper;
import et.android.library.connection.authorization.TokenInfo;
import stubserver.ApiServer;
import stubserver.Store;

/**
 * Runs the app as its user would, under Robolectric: the stub API server of this JVM answers at
 * the address of the seldanex.server_api setting, the app starts at SplashActivity, and every
 * activity it starts is created and resumed in turn.
 */
public final class AppDriver {
    private static ApiServer sServer;
    /** The activity in front, the one the app started last. */
    public static Activity current;
    /** Every activity made so far, oldest first. */
    private static final List<ActivityController<? extends Activity>> sScreens = new ArrayList<>();

    public static synchronized ApiServer server() throws Exception {
        if (sServer == null) {
            sServer = ApiServer.start(URI.create(System.getProperty("seldanex.server_api")).getPort());
        }
        return sServer;
    }

    /** Lets the main looper run, its clock going on, until done holds; fails after 45 s (some of the app's timers run on real time). */
    public static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 45000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    /** Starts the app at SplashActivity and follows it until an activity of the given class is in front. */
    public static <T extends Activity> T start(Class<T> until) throws Exception {
        server();
        if (Boolean.getBoolean("app.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // The user allows notifications when the app asks.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        app.registerActivityLifecycleCallbacks(new Printer());
        current = show(Robolectric.buildActivity(SplashActivity.class));
        return follow(until);
    }

    /** Creates each activity the app starts, until one of the given class is in front. */
    public static <T extends Activity> T follow(Class<T> until) throws Exception {
        waitUntil(until.getSimpleName(), () -> {
            if (current != null && current.getClass() == until) return true;
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    current = show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            return current != null && current.getClass() == until;
        });
        return until.cast(current);
    }

    private static Activity show(ActivityController<? extends Activity> screen) {
        sScreens.add(screen.setup());
        return screen.get();
    }

    /** Closes every activity still open, as the user leaving each of them: paused, stopped and destroyed. */
    public static void closeAll() {
        for (ActivityController<? extends Activity> screen : sScreens) {
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
        sScreens.clear();
        current = null;
    }

    /** A finger tap on the view: touch down, then up, at its centre, as the screen hands them to it. */
    public static void tap(View view) {
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A finger tap at x, y in the view. */
    public static void tap(View view, float x, float y) {
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's swipe up the list, from near its foot to near its top. */
    public static void swipeUp(View list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, from = list.getHeight() * 0.9f, to = list.getHeight() * 0.1f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** A member on the server, logged in on this device as the app saves a log-in. */
    public static Store.Member loggedIn(String email) throws Exception {
        Store.Member member = server().store.addMember(email, "secret1");
        signIn(member);
        return member;
    }

    /** Logs the given member in on this device, as the app saves a log-in. */
    public static void signIn(Store.Member member) throws Exception {
        org.json.JSONObject tokens = server().store.newSession(member).putTokens(new org.json.JSONObject());
        TokenInfo token = new TokenInfo();
        token.mAccessToken = tokens.getString("access_token");
        token.mRefreshToken = tokens.getString("refresh_token");
        token.mTokenType = "Bearer";
        token.mAccessToken_expires = tokens.getString("expires_in");
        TokenHelper.setSelected_TokenInfo(token);
        TokenHelper.SaveSelectedToken(RuntimeEnvironment.getApplication());
    }

    /** Prints each screen the app shows, as the start command promises. */
    private static class Printer implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle state) { System.out.println("screen: " + activity.getClass().getSimpleName()); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
