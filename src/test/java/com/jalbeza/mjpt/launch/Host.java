package com.jalbeza.mjpt.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import com.jalbeza.mjpt.activity.WelcomeActivity;
import com.jalbeza.mjpt.utils.AndroidUtils;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import server.StandInServer;

/**
 * What the launcher and the tests share: the backend stand-in (one per JVM, since the app keeps its
 * base URL and HTTP clients in static fields), the setting that points the app at it, and a main
 * looper that runs in step with the real threads the network calls use.
 */
public final class Host {
    private static StandInServer shared;
    public final StandInServer server;

    private Host(StandInServer server) {
        this.server = server;
    }

    /** Starts the stand-in once and points the app's API and WeChat API base URLs at it. */
    public static synchronized Host start() throws Exception {
        if (shared == null) {
            shared = StandInServer.start();
            System.setProperty("mjpt.api.url", shared.baseUrl());
            System.setProperty("mjpt.wx.api.url", shared.baseUrl());
        }
        return new Host(shared);
    }

    /**
     * Signs a user in as a returning user would be: the phone's account exists at the stand-in (made
     * with the given nickname if new), its token is saved, the guide is seen; then starts the app from
     * WelcomeActivity and follows it to the screen it opens (MainActivity), which is returned.
     */
    public Activity startSignedIn(String phone, String nickName) throws Exception {
        server.createUser(phone, "0000000000000000000000000000000000000000", nickName);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("mjpt.xml", Context.MODE_PRIVATE).edit().putBoolean("is_first", false).commit();
        AndroidUtils.writeSharedPreferencesString(app, "token", server.login(phone));
        open(new Intent(app, WelcomeActivity.class));
        waitFor(() -> nextStartedPeek() != null);
        return open(nextStarted());
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets the main looper run for the given time of its clock, giving the network threads real time between steps. */
    public void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the main looper (its clock 50 ms a step) until the condition holds, at most ten seconds of real time. */
    public void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The next activity the app started (through any context), or null; permission requests are passed over. */
    public Intent nextStarted() {
        nextStartedPeek();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity the app started, left in the queue; permission requests are passed over. */
    public Intent nextStartedPeek() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.peekNextStartedActivity() != null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(app.peekNextStartedActivity().getAction())) {
            app.getNextStartedActivity();
        }
        return app.peekNextStartedActivity();
    }

    public void close() {
        // the stand-in stays up for the rest of the JVM: the app's clients keep its address
    }
}
